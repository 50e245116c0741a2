/*
 * Shows the product mock switches, inflated from an XML preference resource when the fragment is
 * created.
 */
package ro.calmero.android.cleancode.mock.config.product

import android.os.Bundle
import android.preference.PreferenceFragment
import ro.calmero.android.R
import ro.calmero.android.cleancode.mock.util.crashIfRelease

/**
 * Preference screen for toggling the product mocks read by MockConfigItemProduct.
 */
class FragmentMockProductConfig : PreferenceFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before inflation, so the product settings are added only if this call returns.
        crashIfRelease()
        addPreferencesFromResource(R.xml.mock_product_config_preference)
    }
}
