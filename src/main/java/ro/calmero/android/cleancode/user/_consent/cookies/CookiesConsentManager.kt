/*
 * Answers whether a tracking cookie has consent by looking up its enum name in a string set stored
 * in the cookies_consent preferences. provideCookiesConsentManager builds the reader from the app
 * context.
 */
package ro.calmero.android.cleancode.user._consent.cookies

import android.content.Context
import android.content.SharedPreferences
import ro.calmero.android.cleancode.user._consent.cookies.domain.TrackingCookiesNames
import ro.calmero.android.singletons.AndroidContext

interface CookiesConsentManager {
    fun hasConsentForTracking(cookie: TrackingCookiesNames): Boolean
}

/**
 * Reads the tracking cookies the user accepted; a cookie that was never accepted has no consent.
 */
class CookiesConsentManagerImpl(private val sharedPrefs: SharedPreferences) : CookiesConsentManager {

    /**
     * A missing set also gives false. Example: a set holding GOOGLE_DOUBLE_CLICK gives true for
     * that cookie.
     */
    override fun hasConsentForTracking(cookie: TrackingCookiesNames): Boolean =
        sharedPrefs.getStringSet(KEY_ACCEPTED_COOKIES, null)?.contains(cookie.name) == true

    companion object {
        const val PREF_COOKIES_CONSENT_FILE_NAME = "cookies_consent"
        const val KEY_ACCEPTED_COOKIES = "accepted_tracking_cookies"
    }
}

fun provideCookiesConsentManager(): CookiesConsentManager = CookiesConsentManagerImpl(
    AndroidContext.instance().get()
        .getSharedPreferences(CookiesConsentManagerImpl.PREF_COOKIES_CONSENT_FILE_NAME, Context.MODE_PRIVATE)
)
