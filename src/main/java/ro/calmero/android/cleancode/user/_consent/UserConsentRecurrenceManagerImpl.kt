/*
 * Records which consent types have already been asked, as one boolean per type in a private
 * SharedPreferences file. getNextRequiredConsent walks the types in priority order and returns the
 * first without a mark, or null once all are marked. invalidateConsent removes a mark, so that
 * type is returned again.
 */
package ro.calmero.android.cleancode.user._consent

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class UserConsentRecurrenceManagerImpl
@Inject constructor(
    @Named(PREF_USER_CONSENT_FILE_NAME) private val sharedPrefs: SharedPreferences,
) : UserConsentRecurrenceManager {

    override fun getNextRequiredConsent(): ConsentType? =
        ConsentType.getTypesSortedByPriority().firstOrNull { !hasConsentBeenAsked(it) }

    override fun hasConsentBeenAsked(consentType: ConsentType): Boolean =
        sharedPrefs.getBoolean(SHARED_PREF_KEY_CONSENT_MARKED + consentType.name, false)

    override fun markConsentAsAsked(consentType: ConsentType) {
        // With commit false the edit is applied: reads see it at once while the disk write runs in
        // the background.
        sharedPrefs.edit(commit = false) {
            putBoolean(SHARED_PREF_KEY_CONSENT_MARKED + consentType.name, true)
        }
    }

    override fun invalidateConsent(consentType: ConsentType) {
        sharedPrefs.edit(commit = false) {
            remove(SHARED_PREF_KEY_CONSENT_MARKED + consentType.name)
        }
    }

    companion object {
        private const val SHARED_PREF_KEY_CONSENT_MARKED = "SHARED_PREF_KEY_CONSENT_MARKED_"
        const val PREF_USER_CONSENT_FILE_NAME = "user_consent_recurrence"

        /**
         * Builds an instance outside dependency injection on the same file name, so it shares its
         * marks with the injected one.
         */
        fun create(context: Context) = UserConsentRecurrenceManagerImpl(
            context.getSharedPreferences(
                PREF_USER_CONSENT_FILE_NAME,
                Context.MODE_PRIVATE
            )
        )
    }
}
