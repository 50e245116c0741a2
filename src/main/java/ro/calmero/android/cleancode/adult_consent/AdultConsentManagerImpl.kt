package ro.calmero.android.cleancode.adult_consent

import android.content.SharedPreferences

/**
 * Reads the consent kept in the app's preferences; a user who never gave it has none.
 */
class AdultConsentManagerImpl(private val sharedPrefs: SharedPreferences) : AdultConsentManager {

    override fun hasAdultConsent(): Boolean = sharedPrefs.getBoolean(KEY_ADULT_CONSENT, false)

    companion object {
        const val KEY_ADULT_CONSENT = "adult_consent"
    }
}
