/*
 * Serves product data from the network by adapting ApiService calls to the ProductDataSource
 * contract. Rx calls are passed through mapToDataSourceResponse and tagged REMOTE, while the
 * suspend calls run inside makeApiCall, awaiting the Single and returning its response body. The
 * operations for dismiss flags, view counts, dialog timestamps and view type throw
 * UnsupportedOperationException here, so callers must send them to another source. Callers share
 * one instance, created lazily through getInstance.
 */
package ro.calmero.android.cleancode.product.data.source

import io.reactivex.Single
import kotlinx.coroutines.rx2.await

import kotlin.jvm.JvmStatic

import ro.calmero.android.cleancode._common.extensions.mapToDataSourceResponse
import ro.calmero.android.cleancode._common.network.makeApiCall
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.cleancode.product.data.model.GetFastestCheapestOffersResponse
import ro.calmero.android.cleancode.product.data.model.GetOtherOffersResponse
import ro.calmero.android.cleancode.product.data.model.ProductGeniusBenefitsResponse
import ro.calmero.android.cleancode.product.presentation.details._fitfinder.data.model.FitFinderEntity
import ro.calmero.android.cleancode.product.presentation.details._manufacturer.data.model.GetProductManufacturerModelsResponse
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.responses.GetProductAccessoriesResponse
import ro.calmero.android.responses.ListingResponse
import ro.calmero.android.cleancode.product.presentation.details._questions.data.model.AnswerUpdateResponse
import ro.calmero.android.responses.ProductDetailsActiveViewers
import ro.calmero.android.responses.SapiProductResponse

class ProductRemoteDataSource private constructor(private val apiService: ApiService) :
    ProductDataSource {

    companion object {
        /**
         * Query keys that searchForProducts reads from the listing params and passes to the
         * service as separate arguments.
         */
        private const val PAGE_OFFSET = "page[offset]"
        private const val PAGE_LIMIT = "page[limit]"
        private const val IMAGE_SIZES = "fields[items][resized_images]"
        private const val FASHION_GALLERY_LIMIT = "fields[items][image_gallery][fashion][limit]"
        private const val REF = "ref"
        /**
         * Read from the headers map, not from params, so it is not in OWN_PARAMS.
         */
        private const val REFERER = "Referer"
        private const val IMAGE = "image"
        private const val IMAGE_TOKEN = "image_token"
        /**
         * Page size used when params has no limit or its value does not parse as an integer.
         */
        private const val DEFAULT_PAGE_LIMIT = 24
        /**
         * Keys filtered out of the map of dynamic params in searchForProducts, because each one
         * already goes to the service as its own argument.
         */
        private val OWN_PARAMS = setOf(PAGE_OFFSET, PAGE_LIMIT, IMAGE_SIZES, FASHION_GALLERY_LIMIT, REF)

        /**
         * Volatile makes a write inside the synchronized block visible to threads that do the
         * first, unlocked null check.
         */
        @Volatile
        private var instance: ProductDataSource? = null

        @JvmStatic
        fun getInstance(apiService: ApiService): ProductDataSource {
            // Double-checked locking: the first check skips the lock once the instance exists, and
            // the second check inside the lock stops two racing threads from each building one.
            // Once an instance exists, the apiService of any later call is ignored.
            return instance ?: synchronized(this) {
                instance ?: ProductRemoteDataSource(apiService).also { instance = it }
            }
        }

    }

    override fun getAccessories(
        productPnk: String, ref: String?, singleLine: Boolean
    ): Single<DataSourceResponse<GetProductAccessoriesResponse>> {
        val productAccessories =
            apiService.getProductAccessories(productPnk, ref, singleLine.toString())
        return productAccessories.mapToDataSourceResponse(DataSourceResponse.DataSourceType.REMOTE)
    }

    override fun getProductDetails(
        pnk: String,
        refererHeader: String,
        trackingParams: Map<String, String>,
        imageSizes: String
    ): Single<DataSourceResponse<SapiProductResponse>> {
        val productDetails = apiService.getProductDetails(
            pnk,
            refererHeader,
            trackingParams,
            imageSizes
        )
        return productDetails.mapToDataSourceResponse(DataSourceResponse.DataSourceType.REMOTE)
    }

    override fun getProductFamilyDetails(
        familyId: String,
        refererHeader: String,
        trackingParams: Map<String, String>,
        imageSizes: String,
        characteristics: Map<String, String>
    ): Single<DataSourceResponse<SapiProductResponse>> {
        val productFamilyDetails = apiService.getProductFamilyDetails(
            familyId,
            refererHeader,
            trackingParams,
            imageSizes,
            characteristics
        )
        return productFamilyDetails.mapToDataSourceResponse(DataSourceResponse.DataSourceType.REMOTE)
    }

    /**
     * This and the following local-state operations have no remote equivalent, so each one throws.
     */
    override fun isOutOfStockNotificationDismissed(pnk: String): Boolean {
        throw UnsupportedOperationException("Not available on remote")
    }

    override fun dismissOutOfStockNotification(pnk: String) {
        throw UnsupportedOperationException("Not available on remote")
    }

    override fun incrementProductPageViewCount() {
        throw UnsupportedOperationException("Not available on remote")
    }

    override fun getProductPageViewCount(): Int {
        throw UnsupportedOperationException("Not available on remote")
    }

    override fun resetProductPageViewCont() {
        throw UnsupportedOperationException("Not available on remote")
    }

    override fun provideLastGeniusSavingDialogTimestamp(): Long {
        throw UnsupportedOperationException("Not available on remote")
    }

    override fun setLastGeniusSavingDialogShownTimestamp() {
        throw UnsupportedOperationException("Not available on remote")
    }

    override fun resetGeniusSavingsSowTimestamp() {
        throw UnsupportedOperationException("Not available on remote")
    }

    override fun getViewType(): Int {
        throw UnsupportedOperationException("Not available on remote")
    }

    override fun saveViewType(viewType: Int) {
        throw UnsupportedOperationException("Not available on remote")
    }

    override fun isBrandPopupDismissed(): Boolean {
        throw UnsupportedOperationException("Not available on remote")
    }

    override fun dismissBrandPopup() {
        throw UnsupportedOperationException("Not available on remote")
    }

    override fun getProductGeniusTrialUpcell(params: Map<String, Any>): Single<DataSourceResponse<ProductGeniusBenefitsResponse>> =
        apiService.getProductGeniusTrialUpcell(params).mapToDataSourceResponse(DataSourceResponse.DataSourceType.REMOTE)

    override fun checkFitFinderProduct(
        productId: String,
        shop: String,
        shopCountry: String,
        shopLanguage: String
    ): Single<DataSourceResponse<FitFinderEntity>> =
        apiService.checkFitFinderProduct(productId, shop, shopCountry, shopLanguage)!!
            .mapToDataSourceResponse(DataSourceResponse.DataSourceType.REMOTE)

    override fun getProductActiveViewers(pnk: String): Single<DataSourceResponse<ProductDetailsActiveViewers>> =
        apiService.getProductActiveViewers(pnk).mapToDataSourceResponse(DataSourceResponse.DataSourceType.REMOTE)

    /**
     * The legacy search call: the page and its size, the picture sizes, the ref and the fashion gallery limit go in
     * their own parameters, the rest of the listing's parameters as they are.
     */
    override suspend fun searchForProducts(
        headers: Map<String, String>,
        params: Map<String, Any>,
        visualSearchImage: String?,
        visualSearchToken: String?
    ): ApiResult<ListingResponse> = makeApiCall {
        // Values are read through toString, so an Int 24 and a String "24" both give 24; a missing
        // or non-numeric value gives DEFAULT_PAGE_LIMIT.
        val limit = params[PAGE_LIMIT]?.toString()?.toIntOrNull() ?: DEFAULT_PAGE_LIMIT
        // A missing or unparseable offset counts as 0, the first page.
        val offset = params[PAGE_OFFSET]?.toString()?.toIntOrNull() ?: 0
        // The image and token entries are added only when they are non-null; map plus pairs yields
        // a new map in which these entries replace any same-named keys left in params.
        val dynamicParams = params.filterKeys { it !in OWN_PARAMS } +
            listOfNotNull(visualSearchImage?.let { IMAGE to it }, visualSearchToken?.let { IMAGE_TOKEN to it })
        // The service expects a 1-based page number rather than an offset: offset 48 with limit 24
        // gives 48 / 24 + 1 = 3, and offset 30 gives 30 / 24 + 1 = 2 through integer division. A
        // missing fashion gallery limit is sent as 0.
        apiService.searchForProducts(
            offset / limit + 1,
            limit,
            dynamicParams,
            params[IMAGE_SIZES]?.toString(),
            params[REF]?.toString(),
            headers[REFERER],
            params[FASHION_GALLERY_LIMIT]?.toString()?.toIntOrNull() ?: 0
        ).await().body()!!
    }

    /**
     * Same await-and-take-body pattern as searchForProducts, with the query and referer forwarded
     * unchanged.
     */
    override suspend fun getOtherOffers(pnk: String, query: Map<String, String>, referer: String): ApiResult<GetOtherOffersResponse> =
        makeApiCall { apiService.getOtherOffers(pnk, query, referer).await().body()!! }

    override suspend fun getFastestAndCheapestOffers(pnk: String, params: Map<String, Any>): ApiResult<GetFastestCheapestOffersResponse> =
        makeApiCall { apiService.getFastestAndCheapestOffers(pnk, params).await().body()!! }

    override fun getManufacturerModels(pnk: String): Single<DataSourceResponse<GetProductManufacturerModelsResponse>> {
        return apiService.getManufacturerModels(pnk).mapToDataSourceResponse(DataSourceResponse.DataSourceType.REMOTE)
    }

    /**
     * Forwards every argument unchanged; the flags are ints rather than booleans, and geniusCost
     * may be null.
     */
    override fun getGeniusBenefits(isGeniusMember: Int,
    geniusEligibilityType: Int,
    geniusCost: Double?,
    totalCost: Double,
    deliveryDate: String,
    isFbe: Int,
    hasEasybox: Int
    ): Single<DataSourceResponse<ProductGeniusBenefitsResponse>> {
        val geniusBenefits = apiService.getGeniusBenefits(
            isGeniusMember,
            geniusEligibilityType,
            geniusCost,
            totalCost,
            deliveryDate,
            isFbe,
            hasEasybox
        )
        return geniusBenefits.mapToDataSourceResponse(DataSourceResponse.DataSourceType.REMOTE)
    }

    /**
     * Voting and removing a vote both return the updated answer state wrapped as a REMOTE
     * response.
     */
    override fun voteAnswer(answerId: String): Single<DataSourceResponse<AnswerUpdateResponse>> =
        apiService.voteAnswer(answerId).mapToDataSourceResponse(DataSourceResponse.DataSourceType.REMOTE)

    override fun deleteAnswerVote(answerId: String): Single<DataSourceResponse<AnswerUpdateResponse>> =
        apiService.deleteAnswerVote(answerId).mapToDataSourceResponse(DataSourceResponse.DataSourceType.REMOTE)
}
