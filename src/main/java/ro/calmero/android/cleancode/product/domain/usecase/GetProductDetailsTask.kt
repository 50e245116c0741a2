/*
 * Loads the product-details answer for a part number key through the product data source, passing
 * the opening page's referer link, tracking query map and image sizes. The data source's Single is
 * wrapped by doChecks from the base class. That base class gets the optional response and failure
 * checks handed to this constructor.
 */
package ro.calmero.android.cleancode.product.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.product.data.source.ProductDataSource
import ro.calmero.android.responses.SapiProductResponse
import ro.calmero.android.utils.objects.tracking.trackingData.ProductTrackingQueryParams
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

/**
 * The product of the details page by its part number key, with the referer and tracking values of the page
 * that opened it and the image sizes to send back.
 */
class GetProductDetailsTask(
    private val productRepository: ProductDataSource,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<DataSourceResponse<SapiProductResponse>, GetProductDetailsTask.Params>(
    responseChecks,
    failureChecks
) {

    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<SapiProductResponse>> {
        // A null Params throws IllegalArgumentException before any request is made.
        if (params == null) {
            throw IllegalArgumentException("Params cannot be null")
        }
        // The referer goes as its link and the tracking parameters as their map, while imageSizes
        // is passed as the single string given.
        return doChecks(
            productRepository.getProductDetails(
                params.partNumberKey,
                params.referer.link,
                params.trackingParams.trackingParamsMap,
                params.imageSizes
            )
        )
    }

    /**
     * All four values are required, so a caller must know the referer and tracking data before
     * asking.
     */
    data class Params(
        val partNumberKey: String,
        val referer: RefererProd,
        val trackingParams: ProductTrackingQueryParams,
        val imageSizes: String
    )
}
