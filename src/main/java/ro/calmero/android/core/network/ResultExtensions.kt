package ro.calmero.android.core.network

/**
 * A failed Result for calls that ended without an exception of their own.
 */
fun <T> Result.Companion.genericError(code: Int?, message: String?): Result<T> =
    failure(IllegalStateException(message ?: "Generic API error, code $code"))
