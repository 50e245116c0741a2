/*
 * A contract for tracking which consents were already asked and which one to ask next.
 */
package ro.calmero.android.cleancode.user._consent

interface UserConsentRecurrenceManager {
    fun getNextRequiredConsent(): ConsentType?

    fun hasConsentBeenAsked(consentType: ConsentType): Boolean

    fun markConsentAsAsked(consentType: ConsentType)

    fun invalidateConsent(consentType: ConsentType)
}
