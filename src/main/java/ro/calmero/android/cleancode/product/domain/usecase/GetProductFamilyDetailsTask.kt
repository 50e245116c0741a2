/*
 * Builds the request for a product family's details. Params are checked, the optional
 * characteristics map is turned into query-style keys, and the result goes to the product data
 * source. The returned Single then passes through doChecks with the checks given to the base
 * class.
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

class GetProductFamilyDetailsTask(
    private val productRepository: ProductDataSource,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<DataSourceResponse<SapiProductResponse>, GetProductFamilyDetailsTask.Params>(
    responseChecks,
    failureChecks
) {

    /**
     * A null params throws IllegalArgumentException here, while the Single is being built, so no
     * Single is ever created.
     */
    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<SapiProductResponse>> {
        if (params == null) {
            throw IllegalArgumentException("Params cannot be null")
        }

        // Keys and values swap: each value goes inside the brackets and the original key becomes
        // the value, so {"red" to "color"} yields "characteristics[color]" to "red". Entries that
        // share a value keep only the last one, and a null map gives an empty map.
        val retMap = params.characteristics?.entries?.associate { entry ->
            "characteristics[" + entry.value + "]" to entry.key
        } ?: mapOf()

        return doChecks(
            productRepository.getProductFamilyDetails(
                params.familyId,
                params.refererHeader.link,
                params.trackingParams.trackingParamsMap,
                params.imageSizes,
                retMap
            )
        )
    }

    data class Params(
        val familyId: String,
        val refererHeader: RefererProd,
        val trackingParams: ProductTrackingQueryParams,
        val imageSizes: String,
        val characteristics: Map<String, String>?
    )
}
