package ro.calmero.android.cleancode._common.network

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.core.network.GenericResultApiHelper

/**
 * Runs apiCall on the IO dispatcher. An HTTP error becomes GenericError with the parsed error
 * body, a failed connection NetworkError.
 */
suspend fun <T> makeApiCall(apiCall: suspend () -> T): ApiResult<T> =
    withContext(Dispatchers.IO) {
        try {
            ApiResult.Success(apiCall())
        } catch (e: HttpException) {
            ApiResult.GenericError(e.code(), NetworkError(GenericResultApiHelper.parseErrorBody(e)))
        } catch (e: IOException) {
            ApiResult.NetworkError
        } catch (e: Exception) {
            ApiResult.GenericError()
        }
    }
