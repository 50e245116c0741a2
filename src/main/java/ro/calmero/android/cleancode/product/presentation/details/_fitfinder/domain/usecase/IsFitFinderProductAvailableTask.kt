/*
 * Turns a fit finder lookup for one product and shop into a Boolean by calling
 * ProductDataSource.checkFitFinderProduct and inspecting the response. The SingleUseCase base is
 * given a ModuleAvailability, which defaults to a FirebaseModuleAvailability keyed by
 * is_pd_fit_finder_request_enabled.
 */
package ro.calmero.android.cleancode.product.presentation.details._fitfinder.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCase
import ro.calmero.android.cleancode._common.utils.FirebaseModuleAvailability
import ro.calmero.android.cleancode._common.utils.ModuleAvailability
import ro.calmero.android.cleancode.product.data.source.ProductDataSource

class IsFitFinderProductAvailableTask(
    private val productDataSource: ProductDataSource,
    moduleAvailability: ModuleAvailability = FirebaseModuleAvailability("is_pd_fit_finder_request_enabled")
) : SingleUseCase<Boolean, IsFitFinderProductAvailableTask.Params>(moduleAvailability = moduleAvailability) {

    override fun buildUseCaseSingle(params: Params?): Single<Boolean> {
        // Without params no request is made and the result is simply false.
        return params?.let {
            // The result is true only when the response has a non-empty data id and no errors: id
            // "42" with an empty error list gives true, while a null or empty id, or any error,
            // gives false.
            productDataSource.checkFitFinderProduct(it.productId, it.shop, it.shopCountry, it.shopLanguage)
                    .map { response ->
                        !response.data?.data?.id.isNullOrEmpty() && response.data?.errors.isNullOrEmpty()
                    }
        } ?: Single.just(false)
    }

    class Params(val productId: String, val shop: String, val shopCountry: String, val shopLanguage: String)
}
