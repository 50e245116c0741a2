package ro.calmero.android.cleancode._common.cache

import java.util.concurrent.TimeUnit
import ro.calmero.android.cleancode._common.RemoteConfigInjection

/**
 * A CacheDurationValidator whose duration is the remote-config value under durationKey, read at
 * each check, so a new value applies at once.
 */
class FirebaseDurationValidator(
    private val name: String,
    private val durationKey: String,
    private val timeUnit: TimeUnit
) {
    private val validator: CacheDurationValidator
        get() = CacheDurationValidator(
            name, RemoteConfigInjection.provideRemoteConfigAdapter().getLong(durationKey).toInt(), timeUnit
        )

    fun isValid(): Boolean = validator.isValid()

    fun refresh() = validator.refresh()
}
