package ro.calmero.android.cleancode.user._consent.cookies.domain.usecase

import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.concurrent.TimeUnit
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.cleancode.user._consent.cookies.CookiesConsentManagerImpl

/**
 * The accepted tracking cookies hold for "cookies_consent_cache_days" from the first check that
 * found them; after that they are cleared, so tracking waits for a new consent.
 */
class CheckForCookiesUpdateTask(
    private val cookiesPrefs: SharedPreferences,
    private val remoteConfigAdapter: RemoteConfigAdapter,
    private val now: () -> Long = System::currentTimeMillis
) {

    suspend fun execute() {
        if (!cookiesPrefs.contains(CookiesConsentManagerImpl.KEY_ACCEPTED_COOKIES)) return
        val since = cookiesPrefs.getLong(KEY_CONSENT_SINCE, 0L)
        val cacheDays = remoteConfigAdapter.getLong("cookies_consent_cache_days")
        when {
            since == 0L -> cookiesPrefs.edit { putLong(KEY_CONSENT_SINCE, now()) }
            now() - since > TimeUnit.DAYS.toMillis(cacheDays) -> cookiesPrefs.edit {
                remove(CookiesConsentManagerImpl.KEY_ACCEPTED_COOKIES)
                remove(KEY_CONSENT_SINCE)
            }
        }
    }

    companion object {
        private const val KEY_CONSENT_SINCE = "accepted_tracking_cookies_since"
    }
}
