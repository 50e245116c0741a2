package ro.calmero.android.cleancode.tracking.domain.usecase

import ro.calmero.android.cleancode._common.usecase.UseCase
import ro.calmero.android.cleancode.tracking.data.source.TrackingDataSource

/**
 * Sends one event to the push statistics; the answer is not read, so success is reported once it is sent.
 */
class PushStatsTask(private val repo: TrackingDataSource) : UseCase<PushStatsTask.RequestValues, UseCase.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues) {
        repo.sendEventToPushStats(requestValues.ref, requestValues.referer)
        useCaseCallback.onSuccess(object : UseCase.ResponseValue {})
    }

    class RequestValues(val ref: String?, val referer: String?) : UseCase.RequestValues
}
