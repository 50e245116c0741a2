/*
 * Shows the login mock switches, inflated from an XML preference resource in onCreate.
 */
package ro.calmero.android.cleancode.mock.config.login

import android.os.Bundle
import android.preference.PreferenceFragment
import ro.calmero.android.R
import ro.calmero.android.cleancode.mock.util.crashIfRelease

/**
 * Preference screen for toggling the login mocks read by MockConfigItemLogin.
 */
class FragmentMockLoginConfig : PreferenceFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The login settings are added only after this returns; it runs before inflation each
        // time.
        crashIfRelease()
        addPreferencesFromResource(R.xml.mock_login_config_preference)
    }
}
