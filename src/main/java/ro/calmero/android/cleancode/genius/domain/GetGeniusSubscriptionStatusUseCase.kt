package ro.calmero.android.cleancode.genius.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx2.await
import ro.calmero.android.cleancode.genius.data.response.GeniusSubcriptionStatusResponse
import ro.calmero.android.cleancode.genius.data.response.isActive
import ro.calmero.android.cleancode.network.ApiService

/**
 * The status of a Genius subscription that awaits activation, read from the user's details every few seconds until
 * it is active. A failed read counts as not subscribed. The reads run on the IO dispatcher, as makeApiCall's do: the
 * legacy service's Single makes its call on the thread that subscribes, and the product page collects on the main one.
 */
class GetGeniusSubscriptionStatusUseCase(private val apiService: ApiService) {

    fun execute(): Flow<GeniusSubcriptionStatusResponse> = flow {
        do {
            val isMember = runCatching { apiService.getUser()?.await()?.body()?.data?.isGeniusMember }.getOrNull() == true
            val status = GeniusSubcriptionStatusResponse(isMember)
            emit(status)
            if (!status.isActive()) delay(POLL_INTERVAL_MS)
        } while (!status.isActive())
    }.flowOn(Dispatchers.IO)

    private companion object {
        const val POLL_INTERVAL_MS = 5_000L
    }
}
