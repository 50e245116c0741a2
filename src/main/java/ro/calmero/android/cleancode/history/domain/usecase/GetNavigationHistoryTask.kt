package ro.calmero.android.cleancode.history.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCase
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.history.data.model.HistoryResponseEntity
import ro.calmero.android.cleancode.network.ApiService

/**
 * The products the user last viewed, from the shop's server; an answer without a body is emitted
 * as an empty response, which is not successful.
 */
class GetNavigationHistoryTask(private val apiService: ApiService) :
    SingleUseCase<DataSourceResponse<HistoryResponseEntity>, Unit>() {

    override fun buildUseCaseSingle(params: Unit?): Single<DataSourceResponse<HistoryResponseEntity>> =
        apiService.getNavigationHistory()
            .map { DataSourceResponse(it.body() ?: HistoryResponseEntity(), DataSourceResponse.DataSourceType.REMOTE) }
}
