package ro.calmero.android.cleancode.history.domain.usecase

import io.reactivex.Completable
import ro.calmero.android.cleancode._common.rx.CompletableUseCase
import ro.calmero.android.cleancode.network.ApiService

/**
 * Adds a viewed product, by its part number key, to the user's navigation history on the shop's server.
 */
class AddProductToHistoryTask(private val apiService: ApiService) : CompletableUseCase<AddProductToHistoryTask.Params>() {

    override fun buildUseCaseCompletable(params: Params?): Completable =
        apiService.addProductToHistory(params?.partNumberKey)

    data class Params(val partNumberKey: String)
}
