/*
 * Shows the cart mock switches, inflated from an XML preference resource once the fragment is
 * created.
 */
package ro.calmero.android.cleancode.mock.config.cart

import android.os.Bundle
import android.preference.PreferenceFragment
import ro.calmero.android.R
import ro.calmero.android.cleancode.mock.util.crashIfRelease

/**
 * Preference screen for toggling the cart mocks read by MockConfigItemCart.
 */
class FragmentMockCartConfig : PreferenceFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before inflation, so the preferences are added only if this call returns.
        crashIfRelease()
        addPreferencesFromResource(R.xml.mock_cart_config_preference)
    }
}
