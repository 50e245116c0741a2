package ro.calmero.android.core.network

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import ro.calmero.android.cleancode._common.network.makeApiCall

object ApiHelper {
    /**
     * Calls again, after waiting retryInMs in unit, while the last call succeeded and onRetry asks
     * for it, at most maxApiRetries more times. The last result is returned.
     */
    suspend fun <T> makeApiCallWithRetry(
        callWithRetry: suspend () -> T,
        onRetry: (T) -> Boolean,
        retryInMs: Long,
        unit: TimeUnit,
        maxApiRetries: Int,
    ): ApiResult<T> {
        var result = makeApiCall { callWithRetry() }
        var retries = 0
        while (retries < maxApiRetries && result is ApiResult.Success && onRetry(result.data)) {
            delay(unit.toMillis(retryInMs))
            result = makeApiCall { callWithRetry() }
            retries++
        }
        return result
    }
}
