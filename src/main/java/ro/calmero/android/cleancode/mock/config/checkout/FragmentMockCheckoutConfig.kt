/*
 * Shows the checkout mock settings as a preference screen inflated from an XML resource, running
 * crashIfRelease before any preference is added.
 */
package ro.calmero.android.cleancode.mock.config.checkout

import android.os.Bundle
import android.preference.PreferenceFragment

import ro.calmero.android.R
import ro.calmero.android.cleancode.mock.util.crashIfRelease

class FragmentMockCheckoutConfig : PreferenceFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        crashIfRelease()

        addPreferencesFromResource(R.xml.mock_checkout_config_preference)
    }
}
