/*
 * Posts a logger request through TrackingDataSource, with a ModuleAvailability handed to the
 * CompletableUseCase base that defaults to a Firebase flag named "is_rtbhouse_enabled".
 */
package ro.calmero.android.cleancode.tracking.domain.usecase

import io.reactivex.Completable

import ro.calmero.android.cleancode._common.rx.CompletableUseCase
import ro.calmero.android.cleancode._common.utils.FirebaseModuleAvailability
import ro.calmero.android.cleancode._common.utils.ModuleAvailability
import ro.calmero.android.cleancode.tracking.data.source.TrackingDataSource

class PostRTBLoggerTask(
    private val repo: TrackingDataSource,
    moduleAvailability: ModuleAvailability = FirebaseModuleAvailability("is_rtbhouse_enabled")
) : CompletableUseCase<PostRTBLoggerTask.Params>(
    moduleAvailability = moduleAvailability
) {
    override fun buildUseCaseCompletable(params: Params?): Completable {
        // Null params throw IllegalArgumentException while the Completable is being built, instead
        // of becoming a Completable error.
        if (params != null) {
            // Missing maps are replaced with empty maps, so the repository never gets null. For
            // example, Params(headers = h) posts an empty query map together with h.
            return repo.postLogger(params.queryParams ?: emptyMap(), params.headers ?: emptyMap())
        } else
            throw IllegalArgumentException("Params cannot be null")
    }

    data class Params(
        val queryParams: Map<String, String>? = null,
        val headers: Map<String, String>? = null
    )
}
