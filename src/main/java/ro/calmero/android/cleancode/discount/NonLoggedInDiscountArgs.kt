/*
 * Carries the five texts of the non-logged-in discount sheet through a Bundle. toBundle and
 * fromBundle share the private keys, so a field added to one must be added to the other.
 */
package ro.calmero.android.cleancode.discount

import android.os.Bundle

data class NonLoggedInDiscountArgs(
    val icon: String,
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val buttonDeeplink: String,
) {

    companion object {
        private const val KEY_ICON = "KEY_ICON"
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_SUBTITLE = "KEY_SUBTITLE"
        private const val KEY_BUTTON_TEXT = "KEY_BUTTON_TEXT"
        private const val KEY_BUTTON_DEEPLINK = "KEY_BUTTON_DEEPLINK"

        /**
         * A null bundle gives null. A missing key reads as an empty string, so any non-null bundle
         * yields an args object.
         */
        fun fromBundle(bundle: Bundle?): NonLoggedInDiscountArgs? {
            return bundle?.run {
                NonLoggedInDiscountArgs(
                    icon = getString(KEY_ICON, ""),
                    title = getString(KEY_TITLE, ""),
                    subtitle = getString(KEY_SUBTITLE, ""),
                    buttonText = getString(KEY_BUTTON_TEXT, ""),
                    buttonDeeplink = getString(KEY_BUTTON_DEEPLINK, ""),
                )
            }
        }
    }

    /**
     * Every field is written, so calling fromBundle on this result gives back an equal object.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString(KEY_ICON, icon)
        putString(KEY_TITLE, title)
        putString(KEY_SUBTITLE, subtitle)
        putString(KEY_BUTTON_TEXT, buttonText)
        putString(KEY_BUTTON_DEEPLINK, buttonDeeplink)
    }
}
