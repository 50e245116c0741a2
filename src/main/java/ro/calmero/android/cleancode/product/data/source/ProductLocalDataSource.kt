/*
 * Keeps a few product facts in one SharedPreferences, under the fixed keys of the companion
 * object. Every write goes through edit() and apply(), so disk is written asynchronously, but
 * reads on the same preferences see the new value at once. When a key is missing, the getters fall
 * back to an empty set, 0, 0L or false.
 */
package ro.calmero.android.cleancode.product.data.source

import android.content.SharedPreferences

/**
 * The product facts kept on the device: dismissed out-of-stock notices, the product pages seen since the last Genius
 * savings dialog, when that dialog was last shown, and the listing's view type.
 */
class ProductLocalDataSource(private val preferences: SharedPreferences) {

    /**
     * The !! holds because emptySet() is returned as the default when the key is absent.
     */
    fun isOutOfStockNotificationDismissed(pnk: String): Boolean =
        preferences.getStringSet(KEY_DISMISSED_OUT_OF_STOCK, emptySet())!!.contains(pnk)

    fun dismissOutOfStockNotification(pnk: String) {
        // Builds a new set with + instead of changing the one getStringSet returned, which must
        // not be modified. Adding a pnk that is already there leaves the set unchanged.
        val dismissed = preferences.getStringSet(KEY_DISMISSED_OUT_OF_STOCK, emptySet())!! + pnk
        preferences.edit().putStringSet(KEY_DISMISSED_OUT_OF_STOCK, dismissed).apply()
    }

    fun incrementProductPageViewCount() {
        // Counts from the stored value, or from 0 when none exists, so the first call stores 1.
        preferences.edit().putInt(KEY_PAGE_VIEW_COUNT, getProductPageViewCount() + 1).apply()
    }

    fun getProductPageViewCount(): Int = preferences.getInt(KEY_PAGE_VIEW_COUNT, 0)

    fun resetProductPageViewCont() {
        // Removing the key makes getProductPageViewCount return 0 again.
        preferences.edit().remove(KEY_PAGE_VIEW_COUNT).apply()
    }

    fun provideLastGeniusSavingDialogTimestamp(): Long = preferences.getLong(KEY_GENIUS_SAVINGS_DIALOG_SHOWN, 0L)

    fun setLastGeniusSavingDialogShownTimestamp() {
        // Stores wall-clock epoch milliseconds; provideLastGeniusSavingDialogTimestamp returns 0
        // until this runs, or again after a reset.
        preferences.edit().putLong(KEY_GENIUS_SAVINGS_DIALOG_SHOWN, System.currentTimeMillis()).apply()
    }

    fun resetGeniusSavingsSowTimestamp() {
        preferences.edit().remove(KEY_GENIUS_SAVINGS_DIALOG_SHOWN).apply()
    }

    fun getViewType(): Int = preferences.getInt(KEY_VIEW_TYPE, 0)

    fun saveViewType(viewType: Int) {
        preferences.edit().putInt(KEY_VIEW_TYPE, viewType).apply()
    }

    fun isBrandPopupDismissed(): Boolean = preferences.getBoolean(KEY_BRAND_POPUP_DISMISSED, false)

    fun dismissBrandPopup() {
        preferences.edit().putBoolean(KEY_BRAND_POPUP_DISMISSED, true).apply()
    }

    private companion object {
        const val KEY_DISMISSED_OUT_OF_STOCK = "product_out_of_stock_dismissed"
        const val KEY_PAGE_VIEW_COUNT = "product_page_view_count"
        const val KEY_GENIUS_SAVINGS_DIALOG_SHOWN = "genius_savings_dialog_shown_timestamp"
        const val KEY_VIEW_TYPE = "product_listing_view_type"
        const val KEY_BRAND_POPUP_DISMISSED = "product_brand_popup_dismissed"
    }
}
