/*
 * Loads the microsite mock settings from their preference XML while the fragment is created.
 */
package ro.calmero.android.cleancode.mock.config.microsite

import android.os.Bundle
import android.preference.PreferenceFragment
import ro.calmero.android.R
import ro.calmero.android.cleancode.mock.util.crashIfRelease

/**
 * Preference screen for toggling the microsite mocks read by MockConfigItemMicrosite.
 */
class FragmentMockMicrositeConfig : PreferenceFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called between super.onCreate and inflation, so inflation happens only if this returns.
        crashIfRelease()
        addPreferencesFromResource(R.xml.mock_microsite_config_preference)
    }
}
