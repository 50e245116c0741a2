/*
 * Wraps suspend network calls into Kotlin Result values. makeApiCall runs the call on a dispatcher
 * and captures any thrown exception as a failure. makeRetryApiCall repeats it with a pause between
 * tries until it succeeds or reaches the try limit. parseErrorBody reads the error body of an
 * HttpException as an ApiResponse, giving null when it cannot.
 */
package ro.calmero.android.core.network

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import ro.calmero.android.cleancode._common.network.response.ApiResponse

object GenericResultApiHelper {
    suspend fun <T : Any> makeApiCall(
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        apiCall: suspend () -> T?,
    ): Result<T> {
        return withContext(dispatcher) {
            runCatching {
                // The not-null assertion turns a null response into a NullPointerException, which
                // runCatching then stores as a failure.
                apiCall.invoke()!!
            }
        }
    }

    suspend fun <T : Any> makeRetryApiCall(
        retryCountLimit: Int = 2,
        retryDelayTimeInSeconds: Long = 1,
        block: suspend (Int) -> T,
    ): Result<T> {
        for (retryCount in 0 until retryCountLimit) {
            val result = makeApiCall(apiCall = { block(retryCount + 1) })

            if (result.isSuccess || retryCount == retryCountLimit - 1) {
                return result
            }

            delay(1000 * retryDelayTimeInSeconds)
        }

        // Reached only when retryCountLimit is zero or negative, because the loop's last pass
        // always returns.
        return Result.genericError(null, null)
    }

    fun parseErrorBody(throwable: HttpException): ApiResponse<*>? {
        return try {
            throwable.response()?.errorBody()?.string()?.let {
                Gson().fromJson(it, ApiResponse::class.java)
            }
        } catch (_: Exception) {
            null
        }
    }
}
