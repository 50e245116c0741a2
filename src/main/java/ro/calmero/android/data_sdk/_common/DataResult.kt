package ro.calmero.android.data_sdk._common

import ro.calmero.android.cleancode._common.network.response.ApiResponse

/**
 * Reads the local source first. Only when it fails (stale cache or nothing stored) is the remote
 * source asked; a remote success is handed to onRemoteSuccess, for example to store it. A failed
 * mapping gives a failed Result.
 */
suspend fun <Local, Remote, Response> fetchWithFallback(
    fetchLocal: suspend () -> Result<Local>,
    fetchRemote: suspend () -> Result<Remote>,
    mapRemoteToResponse: (Remote) -> Response,
    mapLocalToResponse: (Local) -> Response,
    onRemoteSuccess: suspend (Response) -> Unit = {},
): Result<Response> {
    val local = fetchLocal().mapCatching(mapLocalToResponse)
    if (local.isSuccess) return local
    return fetchRemote()
        .mapCatching(mapRemoteToResponse)
        .onSuccess { onRemoteSuccess(it) }
}

/**
 * Maps the data inside a successful response; a response without data stays without data.
 */
fun <T, R> Result<ApiResponse<T>>.mapResult(transform: (T) -> R): Result<ApiResponse<R>> =
    mapCatching { response -> response.mapData(transform) }

fun <T, R> ApiResponse<T>.mapData(transform: (T) -> R?): ApiResponse<R> =
    ApiResponse(data?.let(transform))
