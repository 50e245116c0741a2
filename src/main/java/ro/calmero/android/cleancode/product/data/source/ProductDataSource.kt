/*
 * Declares two kinds of product members: network calls that answer with an RxJava Single of
 * DataSourceResponse or, for the suspend ones, an ApiResult, and synchronous getters and setters
 * for facts kept on the device. ProductRepository implements it by forwarding the network calls to
 * a remote source and the device-kept members to ProductLocalDataSource. Callers therefore depend
 * on this one type for both kinds.
 */
package ro.calmero.android.cleancode.product.data.source

import io.reactivex.Single
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.product.data.model.GetFastestCheapestOffersResponse
import ro.calmero.android.cleancode.product.data.model.GetOtherOffersResponse
import ro.calmero.android.cleancode.product.data.model.ProductGeniusBenefitsResponse
import ro.calmero.android.cleancode.product.presentation.details._fitfinder.data.model.FitFinderEntity
import ro.calmero.android.cleancode.product.presentation.details._manufacturer.data.model.GetProductManufacturerModelsResponse
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.cleancode.product.presentation.details._questions.data.model.AnswerUpdateResponse
import ro.calmero.android.responses.GetProductAccessoriesResponse
import ro.calmero.android.responses.ListingResponse
import ro.calmero.android.responses.ProductDetailsActiveViewers
import ro.calmero.android.responses.SapiProductResponse

/**
 * The product data gateway: the shop's product calls and the few product facts kept on the device.
 */
interface ProductDataSource {

    /**
     * Accessories for the product with this productPnk; ref may be null.
     */
    fun getAccessories(productPnk: String, ref: String?, singleLine: Boolean): Single<DataSourceResponse<GetProductAccessoriesResponse>>

    /**
     * Details of one product looked up by pnk, with the referer, tracking parameters and image
     * sizes of the request.
     */
    fun getProductDetails(
        pnk: String,
        refererHeader: String,
        trackingParams: Map<String, String>,
        imageSizes: String
    ): Single<DataSourceResponse<SapiProductResponse>>

    /**
     * Like getProductDetails but keyed by a family id plus a map of characteristics, and it
     * answers with the same SapiProductResponse.
     */
    fun getProductFamilyDetails(
        familyId: String,
        refererHeader: String,
        trackingParams: Map<String, String>,
        imageSizes: String,
        characteristics: Map<String, String>
    ): Single<DataSourceResponse<SapiProductResponse>>

    /**
     * Active viewers of the product with this pnk.
     */
    fun getProductActiveViewers(pnk: String): Single<DataSourceResponse<ProductDetailsActiveViewers>>

    /**
     * One page of a search or category listing: the listing's query parameters, with the picture of a visual search
     * (Base64 JPEG) on its first page or the token its answer gave for the later ones.
     */
    suspend fun searchForProducts(
        headers: Map<String, String>,
        params: Map<String, Any>,
        visualSearchImage: String?,
        visualSearchToken: String?
    ): ApiResult<ListingResponse>

    /**
     * Manufacturer models related to the product with this pnk.
     */
    fun getManufacturerModels(pnk: String): Single<DataSourceResponse<GetProductManufacturerModelsResponse>>

    /**
     * The flags isGeniusMember, isFbe and hasEasybox are Int rather than Boolean, geniusCost may
     * be null while totalCost is required, and deliveryDate is passed as a string.
     */
    fun getGeniusBenefits(
        isGeniusMember: Int,
        geniusEligibilityType: Int,
        geniusCost: Double?,
        totalCost: Double,
        deliveryDate: String,
        isFbe: Int,
        hasEasybox: Int
    ): Single<DataSourceResponse<ProductGeniusBenefitsResponse>>

    /**
     * The other sellers' offers of a product, asked with the listing's query (locality, Genius member, tracking).
     */
    suspend fun getOtherOffers(pnk: String, query: Map<String, String>, referer: String): ApiResult<GetOtherOffersResponse>

    /**
     * A suspend call that answers with an ApiResult, unlike the Single-based calls; params is an
     * untyped map.
     */
    suspend fun getFastestAndCheapestOffers(pnk: String, params: Map<String, Any>): ApiResult<GetFastestCheapestOffersResponse>

    /**
     * Answers with the same ProductGeniusBenefitsResponse as getGeniusBenefits, but takes its
     * query as a free-form map.
     */
    fun getProductGeniusTrialUpcell(params: Map<String, Any>): Single<DataSourceResponse<ProductGeniusBenefitsResponse>>

    /**
     * Fit-finder data for a product id within the given shop, shop country and shop language.
     */
    fun checkFitFinderProduct(
        productId: String,
        shop: String,
        shopCountry: String,
        shopLanguage: String
    ): Single<DataSourceResponse<FitFinderEntity>>

    /**
     * The device-kept members start here. They return plain values synchronously instead of a
     * Single or an ApiResult, and ProductRepository sends each of them to ProductLocalDataSource.
     */
    fun isOutOfStockNotificationDismissed(pnk: String): Boolean

    fun dismissOutOfStockNotification(pnk: String)

    fun incrementProductPageViewCount()

    fun getProductPageViewCount(): Int

    fun resetProductPageViewCont()

    /**
     * Epoch milliseconds of the last Genius savings dialog; ProductLocalDataSource returns 0 when
     * none is stored.
     */
    fun provideLastGeniusSavingDialogTimestamp(): Long

    fun setLastGeniusSavingDialogShownTimestamp()

    fun resetGeniusSavingsSowTimestamp()

    /**
     * The listing view type is stored as an Int; ProductLocalDataSource returns 0 when nothing has
     * been saved.
     */
    fun getViewType(): Int

    fun saveViewType(viewType: Int)

    fun isBrandPopupDismissed(): Boolean

    fun dismissBrandPopup()

    /**
     * Adds a vote to an answer, and the next method removes it; both answer with
     * AnswerUpdateResponse.
     */
    fun voteAnswer(answerId: String): Single<DataSourceResponse<AnswerUpdateResponse>>

    fun deleteAnswerVote(answerId: String): Single<DataSourceResponse<AnswerUpdateResponse>>
}
