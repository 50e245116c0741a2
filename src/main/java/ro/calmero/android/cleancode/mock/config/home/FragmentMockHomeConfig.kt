/*
 * Shows the home mock switches, read from a preference XML resource in onCreate.
 */
package ro.calmero.android.cleancode.mock.config.home

import android.os.Bundle
import android.preference.PreferenceFragment
import ro.calmero.android.R
import ro.calmero.android.cleancode.mock.util.crashIfRelease

/**
 * Preference screen for toggling the home mocks read by MockConfigItemHome.
 */
class FragmentMockHomeConfig : PreferenceFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The preference resource is added only after this returns; it runs on each creation.
        crashIfRelease()
        addPreferencesFromResource(R.xml.mock_home_config_preference)
    }
}
