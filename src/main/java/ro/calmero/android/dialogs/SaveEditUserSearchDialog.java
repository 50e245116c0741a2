package ro.calmero.android.dialogs;

import androidx.fragment.app.DialogFragment;

import ro.calmero.android.holders.Filter;

/**
 * The dialog that saves or edits a user's search. Only what its filter value rows name is written: the listener
 * that a removed value's filter is reported to.
 */
public class SaveEditUserSearchDialog extends DialogFragment {

    public interface OnFilterDeletedListener {
        void onNewFilters(Filter filter);
    }
}
