/*
 * Debug screen that shows the mock configuration sections as preference headers. onCreate runs
 * crashIfRelease once the framework setup in super.onCreate is done, and onBuildHeaders fills the
 * header list from an XML resource. When a header is picked, PreferenceActivity opens its fragment
 * only if isValidFragment accepts the fragment's class name. Other code opens the screen through
 * launch.
 */
package ro.calmero.android.cleancode.mock.config

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceActivity
import ro.calmero.android.R
import ro.calmero.android.cleancode.mock.config.cart.FragmentMockCartConfig
import ro.calmero.android.cleancode.mock.config.categories.FragmentMockCategoriesConfig
import ro.calmero.android.cleancode.mock.config.checkout.FragmentMockCheckoutConfig
import ro.calmero.android.cleancode.mock.config.general.FragmentMockGeneralConfig
import ro.calmero.android.cleancode.mock.config.home.FragmentMockHomeConfig
import ro.calmero.android.cleancode.mock.config.inapnotification.FragmentMockInAppNotificationConfig
import ro.calmero.android.cleancode.mock.config.login.FragmentMockLoginConfig
import ro.calmero.android.cleancode.mock.config.microsite.FragmentMockMicrositeConfig
import ro.calmero.android.cleancode.mock.config.product.FragmentMockProductConfig
import ro.calmero.android.cleancode.mock.config.user.FragmentMockUserConfig
import ro.calmero.android.cleancode.mock.listing.FragmentMockListingConfig
import ro.calmero.android.cleancode.mock.util.crashIfRelease

class ActivityMockConfig : PreferenceActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate on every creation of the activity, including recreation after
        // a configuration change.
        crashIfRelease()
    }

    /**
     * Each header in the XML names the fragment it opens, and that class must also be accepted by
     * isValidFragment.
     */
    override fun onBuildHeaders(target: MutableList<Header>) =
        loadHeadersFromResource(R.xml.mock_config_headers_preference, target)

    /**
     * Exact match on the fully qualified class name, so a null or unlisted name gives false and
     * PreferenceActivity refuses to instantiate that fragment. Any fragment newly added to the
     * headers XML has to be added to this chain too.
     */
    override fun isValidFragment(fragmentName: String?) =
        FragmentMockProductConfig::class.java.name == fragmentName
                || FragmentMockGeneralConfig::class.java.name == fragmentName
                || FragmentMockCartConfig::class.java.name == fragmentName
                || FragmentMockInAppNotificationConfig::class.java.name == fragmentName
                || FragmentMockLoginConfig::class.java.name == fragmentName
                || FragmentMockInAppNotificationConfig::class.java.name == fragmentName
                || FragmentMockMicrositeConfig::class.java.name == fragmentName
                || FragmentMockHomeConfig::class.java.name == fragmentName
                || FragmentMockUserConfig::class.java.name == fragmentName
                || FragmentMockListingConfig::class.java.name == fragmentName
                || FragmentMockCategoriesConfig::class.java.name == fragmentName
                || FragmentMockCheckoutConfig::class.java.name == fragmentName

    companion object {
        /**
         * Exposes launch as a static method so Java callers can write
         * ActivityMockConfig.launch(ctx).
         */
        @JvmStatic
        fun launch(ctx: Context) {
            ctx.startActivity(Intent(ctx, ActivityMockConfig::class.java))
        }
    }
}
