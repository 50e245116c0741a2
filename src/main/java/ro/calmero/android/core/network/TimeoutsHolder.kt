package ro.calmero.android.core.network

/**
 * Timeouts in seconds; a null value keeps OkHttp's own.
 */
data class TimeoutsHolder(
    val callTimeout: Long? = null,
    val readTimeout: Long? = null,
    val writeTimeout: Long? = null,
    val connectTimeout: Long? = null,
)
