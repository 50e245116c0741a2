/*
 * Builds the general mock settings screen from an XML preference resource during onCreate.
 */
package ro.calmero.android.cleancode.mock.config.general

import android.os.Bundle
import android.preference.PreferenceFragment
import ro.calmero.android.R
import ro.calmero.android.cleancode.mock.util.crashIfRelease

/**
 * Preference screen for toggling the general mocks read by MockConfigItemGeneral.
 */
class FragmentMockGeneralConfig : PreferenceFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed after super.onCreate and before inflation, so no preferences load unless this
        // returns.
        crashIfRelease()
        addPreferencesFromResource(R.xml.mock_general_config_preference)
    }
}
