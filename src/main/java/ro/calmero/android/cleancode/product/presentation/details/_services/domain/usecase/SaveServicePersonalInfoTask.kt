/*
 * Posts the personal info map and emits the parsed body, running the stream through doChecks from
 * the error-handling base.
 */
package ro.calmero.android.cleancode.product.presentation.details._services.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithErrorHandler
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.responses.BaseResponseEmag

/**
 * Saves the personal info that a service sign-up needs; the error handler shows what the server
 * refuses.
 */
class SaveServicePersonalInfoTask(private val apiService: ApiService, errorHandler: ErrorHandler) :
    SingleUseCaseWithErrorHandler<BaseResponseEmag, SaveServicePersonalInfoTask.Params>(errorHandler) {

    /**
     * Null params throw before any request is made, and a null body fails the Single.
     */
    override fun buildUseCaseSingle(params: Params?): Single<BaseResponseEmag> =
        params?.let { doChecks(apiService.saveServicePersonalInfo(it.info)!!.map { response -> response.body()!! }) }
            ?: throw IllegalArgumentException("Params cannot be null.")

    data class Params(val info: Map<String?, String?>)
}
