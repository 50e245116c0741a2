package ro.calmero.android.cleancode.product.presentation.details.presenter

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.provideAnswerEntityMapper
import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.log.EmagLog
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode.cart.data.model.ATCProductRequest
import ro.calmero.android.cleancode.cart.data.model.AddProductsToCartRequestBody
import ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTaskRX
import ro.calmero.android.cleancode.cart.presentation.view.genius.GeniusSavingsResponse
import ro.calmero.android.cleancode.cart_new.data.CartNewRepository
import ro.calmero.android.cleancode.favorites.domain.usecase.GetAllFavoriteProductPnksTask
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemBundles
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemQuestions
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemReviewsDistribution
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.presentation.details.ContractProductDetails
import ro.calmero.android.cleancode.product.presentation.details._questions.data.model.AnswerEntity
import ro.calmero.android.cleancode.product.presentation.details._questions.data.model.AnswerUpdateResponse
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.usecase.DeleteAnswerVoteTask
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.usecase.VoteAnswerTask
import ro.calmero.android.cleancode.product.presentation.details._recbundle.domain.model.RecBundleProductItem
import ro.calmero.android.cleancode.product.presentation.details._review.data.mapper.ReviewPictureEntityMapper
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPicture
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPictureItem
import ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.GetProductReviewsTask
import ro.calmero.android.cleancode.product.util.ProductViewType
import ro.calmero.android.cleancode.user.domain.usecase.GetGeniusSavingsTask
import ro.calmero.android.cleancode.vouchers.data.model.GetVoucherCampaignResponse
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.core.network.succeeded
import ro.calmero.android.holders.EmagPay
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.offerId
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.interfaces.ReviewsTrackingArea
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

class PresenterProductDetails :
    DisposablePresenter(),
    ContractProductDetails.Presenter,
    KoinComponent,
    CoroutineScope {

    private var emagPay: EmagPay? = null
    private var geniusSubscriptionJob: Job? = null
    private var isReviewPictureLoading = false
    private var oldBundleItem: ProductDetailsItemBundles? = null
    private var voucherCampaign: GetVoucherCampaignResponse? = null

    private val view: ContractProductDetails.View
    private val originalHeaderReferer: String
    private val locationClient: FusedLocationProviderClient

    private val voteAnswerTask: VoteAnswerTask
    private val deleteAnswerVoteTask: DeleteAnswerVoteTask
    private val getAllFavoriteProductPnksTask: GetAllFavoriteProductPnksTask
    private val getGeniusSavingsTask: GetGeniusSavingsTask
    private val getProductReviewsTask: GetProductReviewsTask

    private var job: Job

    private val cartRepo: CartNewRepository

    private val isProductReviewsEnabled: Boolean
    private val isProductReviewsGalleryEnabled: Boolean

    private var productModel: ProductDomainLayer
    private var favoritesPnk: List<String>
    private val reviewImageSizes: String
    private val reviewPictureMapper: ReviewPictureEntityMapper
    private var reviewPictureItem: ReviewPictureItem

    override fun onLocationPermissionRequestReceived(granted: Boolean) {
        EmagLog.log("TAG_delivery_estimation - granted = $granted")
        if (granted) {
            val locationRequest = LocationRequest.create().apply {
                // The intervals only bound how soon the first fix arrives, because the callback
                // unsubscribes after one result.
                interval = 4000
                fastestInterval = 2000
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }

            val locationCallback: LocationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    // An empty or null location list yields null coordinates, which take the same
                    // path as a denied permission.
                    val location = locationResult.locations?.firstOrNull()
                    val latitude = location?.latitude
                    val longitude = location?.longitude
                    // Updates stop after the first result, so each grant triggers exactly one
                    // lookup even though the request would otherwise keep delivering fixes every 2
                    // to 4 seconds.
                    locationClient.removeLocationUpdates(this)
                    getLocationForCoordinates(latitude, longitude)
                }
            }

            // A null looper makes the fused provider deliver callbacks on the calling thread's
            // looper.
            locationClient.requestLocationUpdates(locationRequest, locationCallback, null)
        } else {
            // Without permission, the lookup still runs, with no coordinates.
            getLocationForCoordinates(null, null)
        }
    }

    override fun getGeniusSavings() {
        getGeniusSavingsTask.execute(
            KtDisposableSingleObserver(
                onSuccess = {
                    val result = it.data as GeniusSavingsResponse
                    result.data?.let { savings ->
                        //-- show dialog only on success
                        if (view.isActive()) view.showGeniusSavingsDialog(savings)
                    }
                }
            )
        )
    }

    private fun likeAnswer(answerId: String) {
        voteAnswerTask.execute(
            KtDisposableSingleObserver(
                onSuccess = {
                    if (it.data.isRequestSuccessful()) {
                        // The cast happens only after the success check, and failed votes leave
                        // the question item unchanged because errors are ignored.
                        updateItemQuestionView((it.data as AnswerUpdateResponse).data)
                    }
                },
                onError = {}
            ),
            VoteAnswerTask.Params(answerId)
        )
    }

    private fun unlikeAnswer(answerId: String) {
        deleteAnswerVoteTask.execute(
            KtDisposableSingleObserver(
                onSuccess = {
                    if (it.data.isRequestSuccessful()) {
                        updateItemQuestionView((it.data as AnswerUpdateResponse).data)
                    }
                },
                onError = {}
            ),
            DeleteAnswerVoteTask.Params(answerId)
        )
    }

    private fun updateItemQuestionView(entity: AnswerEntity) {
        // Updates that arrive while the view is inactive are dropped, not queued.
        if (view.isActive()) {
            val questions = ProductDetailsItemQuestions.create(
                productModel,
                getQuestionsEnabledStatus(),
                provideAnswerEntityMapper().fromEntity(entity)
            )
            // A null item from create means nothing is shown, so the view is left untouched.
            questions?.let { item ->
                view.updateItemOfSameType(item)
            }
        }
    }

    /**
     * On error, the known favourites are kept and the callback gets an empty list with no change
     * reported.
     */
    private fun getFavoritesPnk(action: ((List<String>, Boolean) -> Unit)? = null) {
        getAllFavoriteProductPnksTask.execute(
            KtDisposableSingleObserver(
                onSuccess = { favPnk ->
                    // true when the fetched favourites differ from the ones already known
                    val hasChanged = !favPnk.containsAll(favoritesPnk) || !favoritesPnk.containsAll(favPnk)
                    favoritesPnk = favPnk.toMutableList()
                    action?.invoke(favPnk, hasChanged)
                },
                onError = {
                    action?.invoke(emptyList(), false)
                }
            )
        )
    }

    private fun getEmagPayInfo() {
        getEmagPayInformationTask.execute(
            KtDisposableSingleObserver(
                onSuccess = {
                    if (emagPay != it.data) {
                        emagPay = it.data
                        bindStickyWallet()
                        createDisplayableData()
                    }
                }
            )
        )
    }

    override fun loadReviewPictures() {
        if (isReviewPictureLoading.not() && isProductReviewsGalleryEnabled) {
            val params = GetProductReviewsTask.Params(
                partNumberKey = productModel.product.partNumberKey,
                offset = reviewPictureItem.offset,
                limit = reviewPictureItem.limit,
                imageSizesQuery = reviewImageSizes,
                extraParams = mutableMapOf(
                    "filters[has_picture]" to "1",
                    "area" to ReviewsTrackingArea.Section.getValue()
                )
            )
            // The flag is set before the request starts, so calls that arrive while a page is in
            // flight are ignored until success or error clears it.
            isReviewPictureLoading = true
            getProductReviewsTask.execute(
                KtDisposableSingleObserver(
                    onSuccess = {
                        val response = it.data
                        val data = response?.data
                        data?.reviews?.let { reviews ->
                            reviewPictureItem.update(
                                data,
                                reviews.flatMap { entity ->
                                    reviewPictureMapper.fromEntity(
                                        entity.pictures ?: emptyList()
                                    )
                                }
                            )
                        }

                        val createdItem = ProductDetailsItemReviewsDistribution.create(
                            productModel,
                            isProductReviewsEnabled,
                            reviewPictureItem
                        )
                        createdItem?.let { item ->
                            if (view.isActive()) view.updateItemOfSameType(item)
                        }
                        isReviewPictureLoading = false
                    },
                    onError = {
                        isReviewPictureLoading = false
                    }
                ),
                params
            )
        }
    }

    override fun getReviewPictures(): List<ReviewPicture> = reviewPictureItem.getPictures()

    private fun getOldBundles() {
        oldBundleItem = ProductDetailsItemBundles.create(
            productModel,
            "packagesAndPromotions"
        )
    }

    override fun onBundleATC(bundleProduct: RecBundleProductItem) {
        // An empty bundle adds nothing to the cart.
        if (bundleProduct.products.isEmpty()) return
        val refererBuilder = RefererProd.Builder()
            .product(productModel.product)
            .recId(bundleProduct.recId)
            .provider(bundleProduct.provider)
            .sourceArea(RefererProd.SourceArea.BUNDLE)
            .paramsToKeep(originalHeaderReferer)
            .refCode(bundleProduct.refCode)
        // One product goes through the offer-based add with a snackbar, and several go as one
        // batch request keyed by part number. Both use the same referer builder.
        when (bundleProduct.products.size) {
            1 -> {
                val productWithOffer = Product().apply {
                    // The id at index 0 is used as the offer of the lone product.
                    setOffer(Offer(bundleProduct.ids[0]))
                }
                addToCart(
                    AddProductToCartTaskRX.Params(
                        trackableProduct = TrackableProduct.fromProduct(productWithOffer),
                        refer = refererBuilder.withOfferId(productWithOffer.offerId).build(),
                        headerPromotion = bundleProduct.refCode,
                        voucherLabelSefName = voucherCampaign?.labelSefName
                    ),
                    showSnackBar = true
                )
            }
            else -> {
                val productsBody =
                    bundleProduct.ids.map { ATCProductRequest(partnumberKey = it.toString()) }
                val requestBody = AddProductsToCartRequestBody(products = productsBody)

                addProductsToCart(
                    requestBody = requestBody,
                    headerReferer = refererBuilder.build().getLink()
                )
            }
        }
    }

    private fun addProductsToCart(requestBody: AddProductsToCartRequestBody, headerReferer: String) {
        launch {
            val result = cartRepo.addProductsToCart(requestBody, headerReferer)
            // Only a successful result shows feedback, and a failed batch add is silent.
            if (result.succeeded && result is ApiResult.Success) {
                // The coroutine may finish after the screen is gone, so the view is checked first.
                if (view.isActive()) view.showToast(messageRes = R.string.product_add_success)
            }
        }
    }

    override fun onDestroy() {
        job.cancel()
        dispose()
        // The genius job is nullable and is cancelled only if it was started.
        geniusSubscriptionJob?.cancel()
    }

    override fun isBrandPopupDismissed(): Boolean = isBrandPopupDismissedTask.execute()

    override fun isFashionProduct(): Boolean = productModel.viewType == ProductViewType.fashion

}
