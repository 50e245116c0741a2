/*
 * Builds the user mock settings screen from its preference XML during onCreate.
 */
package ro.calmero.android.cleancode.mock.config.user

import android.os.Bundle
import android.preference.PreferenceFragment
import ro.calmero.android.R
import ro.calmero.android.cleancode.mock.util.crashIfRelease

/**
 * Preference screen for toggling the user mocks read by MockConfigItemUser.
 */
class FragmentMockUserConfig : PreferenceFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Comes before inflation on each creation, so the settings load only if this returns.
        crashIfRelease()
        addPreferencesFromResource(R.xml.mock_user_config_preference)
    }
}
