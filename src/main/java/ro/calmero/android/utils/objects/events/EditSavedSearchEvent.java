/*
 * Holds one saved-search item given at construction and returns it unchanged from its getter; the
 * field is package-visible.
 */
package ro.calmero.android.utils.objects.events;

import ro.calmero.android.holders.UserSearchData;

public class EditSavedSearchEvent {

    UserSearchData.UserSearchItem mUserSearchItem;

    public EditSavedSearchEvent(UserSearchData.UserSearchItem userSearchItem) {
        mUserSearchItem = userSearchItem;
    }

    public UserSearchData.UserSearchItem getUserSearchItem() {
        return mUserSearchItem;
    }
}
