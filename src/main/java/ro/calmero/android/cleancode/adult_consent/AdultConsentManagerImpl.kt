package ro.calmero.android.cleancode.adult_consent

import android.content.SharedPreferences

/**
 * The consent kept in the app's preferences; a user who never gave it has none.
 */
class AdultConsentManagerImpl(private val sharedPrefs: SharedPreferences) : AdultConsentManager {

    override fun hasAdultConsent(): Boolean = sharedPrefs.getBoolean(KEY_ADULT_CONSENT, false)

    /** The user confirmed being of age (on a product's page or a card's mask): every screen shows adults' products. */
    fun giveAdultConsent() = sharedPrefs.edit().putBoolean(KEY_ADULT_CONSENT, true).apply()

    companion object {
        private const val KEY_ADULT_CONSENT = "adult_consent"
    }
}
