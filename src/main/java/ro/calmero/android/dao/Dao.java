/*
 * A process-wide singleton over one private SharedPreferences file; reads return a fallback when a
 * key is absent, and writes use apply, so they reach memory at once and disk later.
 */
package ro.calmero.android.dao;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The legacy store of small settings and flags, kept in the app's own preferences file.
 */
public class Dao {

    private static final String PREFERENCES_NAME = "emag_dao";
    private static final String KEY_LISTING_TYPE = "listing_type";
    private static final String KEY_PROFIT_SHARE_CLICK_ID = "emag_click_id";
    private static final String KEY_CONFIRM_WITH_PASSWORD = "confirm_with_password";

    private static Dao instance;

    private final SharedPreferences preferences;

    private Dao(Context context) {
        // Keeps the application context, not the caller's, since the instance lives as long as the
        // process.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two first callers cannot build two instances; after the first call the
     * context argument is ignored.
     */
    public static synchronized Dao get(Context context) {
        if (instance == null) {
            instance = new Dao(context);
        }
        return instance;
    }

    /**
     * The listing view type the user picked last, or null before any pick.
     */
    public Integer readListingType() {
        // The contains check tells a stored 0 apart from nothing stored: saved 0 gives 0, never
        // saved gives null.
        return preferences.contains(KEY_LISTING_TYPE) ? preferences.getInt(KEY_LISTING_TYPE, 0) : null;
    }

    public void saveListingType(int listingType) {
        preferences.edit().putInt(KEY_LISTING_TYPE, listingType).apply();
    }

    /**
     * The key shares this file with the fixed keys above, so it must differ from them.
     */
    public void writeFlag(boolean value, String key) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String readProfitShareEmagClickId() {
        return preferences.getString(KEY_PROFIT_SHARE_CLICK_ID, null);
    }

    public void saveProfitShareEmagClickId(String emagClickId) {
        preferences.edit().putString(KEY_PROFIT_SHARE_CLICK_ID, emagClickId).apply();
    }

    public boolean confirmWithPassword() {
        return preferences.getBoolean(KEY_CONFIRM_WITH_PASSWORD, false);
    }
}
