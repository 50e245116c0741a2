package ro.calmero.android.cleancode._common.cache

import java.util.concurrent.TimeUnit
import ro.calmero.android.cleancode._common.di.Injection

/**
 * Tells whether something cached under name is younger than cacheDuration, from the time of the
 * last refresh kept in the app's preferences. Never refreshed counts as expired.
 */
class CacheDurationValidator(
    private val name: String,
    private val cacheDuration: Int,
    private val cacheTimeUnit: TimeUnit
) {
    private val sharedPref by lazy { Injection.provideSharedPreferences() }

    fun isValid(): Boolean {
        val refreshedAt = sharedPref.getLong(name, 0L)
        return refreshedAt > 0L && System.currentTimeMillis() - refreshedAt < cacheTimeUnit.toMillis(cacheDuration.toLong())
    }

    fun refresh() {
        sharedPref.edit().putLong(name, System.currentTimeMillis()).apply()
    }
}
