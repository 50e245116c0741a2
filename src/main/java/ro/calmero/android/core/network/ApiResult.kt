package ro.calmero.android.core.network

import ro.calmero.android.cleancode._common.network.NetworkError as ErrorBody

/**
 * Outcome of a call of the coroutine API services: the body, an error answer of the server, or
 * no answer at all.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class GenericError(val code: Int? = null, val error: ErrorBody? = null) : ApiResult<Nothing>()
    data object NetworkError : ApiResult<Nothing>()
}

/**
 * True for a Success that holds a body.
 */
val ApiResult<*>.succeeded: Boolean
    get() = this is ApiResult.Success && data != null
