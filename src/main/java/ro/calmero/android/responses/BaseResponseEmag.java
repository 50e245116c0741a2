package ro.calmero.android.responses;

import ro.calmero.android.holders.Notifications;

/**
 * The fields every response of the shop's server carries besides its data.
 */
public class BaseResponseEmag {
    private int code;
    private Notifications notifications;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Notifications getNotifications() {
        return notifications;
    }
}
