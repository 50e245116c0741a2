package ro.calmero.android.utils.objects.events;

import ro.calmero.android.holders.User;

/**
 * Posted when the signed-in user is known; user is null for a guest.
 */
public class UserAuthenticateEvent {
    private final User user;

    public UserAuthenticateEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
