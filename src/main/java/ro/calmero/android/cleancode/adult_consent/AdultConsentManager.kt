package ro.calmero.android.cleancode.adult_consent

/**
 * Whether the user confirmed being of age to see adult products.
 */
interface AdultConsentManager {
    fun hasAdultConsent(): Boolean
}
