/*
 * Stores one boolean in the given preferences; a missing key reads as not dismissed.
 */
package ro.calmero.android.cleancode.kyc.utils

import android.content.SharedPreferences

/**
 * Keeps the identity-check card hidden once the user dismissed it.
 */
class KycDismissManager(private val preferences: SharedPreferences) {

    fun isAvailableToShow(): Boolean = !preferences.getBoolean(KEY_KYC_NOTIFICATION_DISMISSED, false)

    /**
     * apply writes to disk asynchronously, but the in-memory value changes at once, so
     * isAvailableToShow returns false right after this call.
     */
    fun dismissNotification() {
        preferences.edit().putBoolean(KEY_KYC_NOTIFICATION_DISMISSED, true).apply()
    }

    companion object {
        const val KEY_KYC_NOTIFICATION_DISMISSED = "kyc_notification_dismissed"
    }
}
