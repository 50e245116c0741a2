/*
 * Fills this screen with the in-app notification mock settings from their preference XML during
 * onCreate.
 */
package ro.calmero.android.cleancode.mock.config.inapnotification

import android.os.Bundle
import android.preference.PreferenceFragment
import ro.calmero.android.R
import ro.calmero.android.cleancode.mock.util.crashIfRelease

/**
 * Preference screen for toggling the in-app notifications mocks read by MockConfigItemInAppNotification.
 */
class FragmentMockInAppNotificationConfig : PreferenceFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, before inflation, so the settings appear only if this call
        // returns.
        crashIfRelease()
        addPreferencesFromResource(R.xml.mock_inapnotification_config_preference)
    }
}
