package ro.calmero.android.cleancode.product.presentation.details.presenter

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import kotlinx.coroutines.CoroutineScope
import org.koin.core.KoinComponent
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.containsUnselectedFamilyCharacteristics
import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTaskRX
import ro.calmero.android.cleancode.cart_new.components.free_delivery_progress.FreeDeliveryDataModel
import ro.calmero.android.cleancode.cart_new.components.genius_slider.GeniusOrderValueDomain
import ro.calmero.android.cleancode.cart_new.domain.CartRecommendationHeader
import ro.calmero.android.cleancode.favorites.domain.usecase.AddRemoveProductsToFavoritesTask
import ro.calmero.android.cleancode.home.data.model.MockItem
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemBundles
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.presentation.details.ContractProductDetails
import ro.calmero.android.cleancode.product.presentation.details._recbundle.domain.model.RecBundleModel
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig
import ro.calmero.android.cleancode.recommendations.domain.usecase.GetRecommendationsBySlotTask
import ro.calmero.android.cleancode.recommendations_v2.data.mapper.RecommendationsEntityMapper
import ro.calmero.android.cleancode.recommendations_v2.domain.model.AddToCartRecommendationsArea
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.vouchers.data.model.GetVoucherCampaignResponse
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.User
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.trackingData.RecommendationsTracker
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData
import ro.calmero.android.utils.objects.tracking.utils.getUrlWithUTMParams

class PresenterProductDetails(
    val view: ContractProductDetails.View,
    private val originalHeaderReferer: String,
    private val screenWidth: Int,
    //services
    private val addRemoveProductsToFavoritesTask: AddRemoveProductsToFavoritesTask,
    private val addProductToCartTaskRX: AddProductToCartTaskRX,
    private val getRecommendationsBySlotTask: GetRecommendationsBySlotTask,
    private val recommendationsMapper: RecommendationsEntityMapper,
    private val dynamicLinkShareBuilder: DynamicLink.Builder,
    private val productListingConfig: ProductListingConfig,
    // Feature Toggles
    private val isDynamicShareEnabled: Boolean,
    private val isAddToCartRecEnabled: Boolean,
    private val atcOtherOffersEnabled: Boolean,
    // Flags
    private val isEuroPriceDisplayed: Boolean,
    private var productModel: ProductDomainLayer,
    private val recommendationsImageSizes: String
) :
    DisposablePresenter(),
    ContractProductDetails.Presenter,
    KoinComponent,
    CoroutineScope {

    /**
     * While null, tracking is built with a null userId.
     */
    var currentUser: User? = null

    //add to cart data
    private var freeDeliveryData: FreeDeliveryDataModel? = null
    private var geniusOrderValue: GeniusOrderValueDomain? = null
    private var lastATCSuccess = false
    private var displayProgressVoucherHeaderData = false
    private var cmsCampaignId: String? = null

    /**
     * Stays empty until favourites are loaded, so no grid product is marked favourite before then.
     */
    private var favoritesPnk: List<String> = emptyList()

    // log 1st set, only once
    private val dirtyMockedRecItems: MutableSet<String> = mutableSetOf()
    /**
     * Keyed by slot sortId. A slot is removed from all three collections together in
     * getRecommendation.
     */
    private val mockedRecItems: MutableMap<String, MockItem> = mutableMapOf()
    private val realRecItems: MutableMap<String, Recommendations> = mutableMapOf()
    private val listingGridRecomm: MutableList<DisplayableProductDetailsItem> = mutableListOf()

    private var oldBundleItem: ProductDetailsItemBundles? = null
    private var recBundleModel: RecBundleModel? = null

    private var hasUserAdultConsent: Boolean = false
    private var voucherCampaign: GetVoucherCampaignResponse? = null

    private fun actionAddRemoveFavorites(isAdded: Boolean, updateFavsView: Boolean, sourceArea: RefererProd.SourceArea) {
        // No request is sent when the favourite state already matches, which avoids duplicate adds
        // or removals.
        if (productModel.isFavourite == isAdded) {
            return
        }
        // A product with unselected family characteristics can't be favourited; the picker popup
        // opens instead.
        if (containsUnselectedFamilyCharacteristics(productModel.product)) {
            displayProductFamilyPopUp()
            return
        }
        val referer = RefererProd.Builder()
                .product(productModel.product)
                .paramsToKeep(originalHeaderReferer)
                .sourceArea(sourceArea)
                .build()

        addRemoveProductsToFavoritesTask.execute(
                KtDisposableCompletableObserver({
                    // The notification prompt is offered only when adding, never when removing.
                    if (isAdded) {
                        checkForNotificationDialog()
                    }
                    updateProductFavouriteState(isAdded, true, updateFavsView)
                }),
                AddRemoveProductsToFavoritesTask.Params(
                        isAdded,
                        null,
                        listOf(productModel.product),
                        referer.link))
    }

    /**
     * Nothing runs on completion, so no local favourite state changes here.
     */
    override fun addRecommendationToFavorite(isChecked: Boolean, product: Product, headerReferer: String) {
        addRemoveProductsToFavoritesTask.execute(
                KtDisposableCompletableObserver(),
                AddRemoveProductsToFavoritesTask.Params(
                        isChecked,
                        null,
                        listOf(product),
                        headerReferer))
    }

    override fun onMockedRecommendationItemVisible(sortId: String) {
        fun removeSortId(str: String, sortId: String) = str.replace("${sortId}_", "", ignoreCase = true)

        if (!dirtyMockedRecItems.contains(sortId)) {
            // Each slot is fetched only the first time it becomes visible. The sortId is marked
            // only after the request starts, so if the position can't be parsed it is left
            // unmarked and tried again on the next visibility event.
            try {
                // strip the known slot prefixes to get the recommendation position
                val recNo = removeSortId(
                        removeSortId(
                                removeSortId(
                                        removeSortId(sortId, "recommendation_packagesAndPromotions"),
                                        "recommendation_grid"),
                                "recommendation_compare"),
                        "recommendation")
                // toInt throws NumberFormatException when anything other than digits is left; the
                // catch below swallows it.
                getRecommendation(sortId, recNo.toInt())
                dirtyMockedRecItems.add(sortId)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun getRecommendation(sortId: String, recNo: Int) {
        // Clears the slot from all three caches, so a later visibility event fetches it again. The
        // view is only touched while it is active.
        fun removeThisRecItem(sortIdx: String) {
            mockedRecItems.remove(sortIdx)
            realRecItems.remove(sortIdx)
            dirtyMockedRecItems.remove(sortIdx)
            if (view.isActive)
                view.removeItemWithId(sortIdx)
        }

        // When hasBundle is true, the packages slot is not requested. Its placeholder is dropped
        // and the existing bundle item takes over this sortId.
        if (sortId.contains("recommendation_packagesAndPromotions") && hasBundle) {
            removeThisRecItem(sortId)
            updateOldBundles(sortId)
            return
        }
        // The slot position is sent as positions[0]. The mapper receives recNo - 1, so recNo 3
        // maps with index 2.
        getRecommendationsBySlotTask.execute(
                KtDisposableSingleObserver({ response ->
                    val recommendations = response.data?.data?.get(recNo)?.let { resp ->
                        recommendationsMapper.fromEntity(
                                resp,
                                recNo.dec(),
                                sortId = sortId,
                                favProductPnks = response.data?.favProductPnks,
                                isAddToCartRecEnabled = isAddToCartRecEnabled,
                                productId = productModel.product.id.toString(),
                                hasUserAdultConsent = hasUserAdultConsent,
                                area = AddToCartRecommendationsArea.ProductDetails
                        )
                    }
                    // A missing entry for recNo removes the placeholder, the same as a request
                    // error.
                    if (recommendations != null) {
                        // Grid and packages slots are replaced by newly composed items; any other
                        // slot is updated in place and cached in realRecItems.
                        when {
                            sortId.contains("recommendation_grid") -> {
                                removeThisRecItem(sortId)
                                createListingGridRec(recommendations, sortId)
                            }
                            sortId.contains("recommendation_packagesAndPromotions") -> {
                                removeThisRecItem(sortId)
                                createBundleRec(recommendations, sortId)
                            }
                            else -> {
                                realRecItems[sortId] = recommendations
                                if (view.isActive) {
                                    (view as ContractProductDetails.View).updateItemWithId(
                                            recommendations,
                                            sortId
                                    )
                                }
                            }
                        }
                    } else removeThisRecItem(sortId)
                }, {
                    removeThisRecItem(sortId)
                }
                ),
                GetRecommendationsBySlotTask.Params(
                        productId = productModel.product.id.toString(),
                        pageType = productModel.pageType,
                        viewType = productModel.viewType,
                        slotInfoMap = mapOf("positions[0]" to recNo.toString()),
                        imageSizesString = recommendationsImageSizes
                )
        )
    }

    private fun createListingGridRec(
            item: Recommendations,
            sortId: String) {
        // Cleared first, so a later grid response replaces the header and products instead of
        // appending to them.
        listingGridRecomm.clear()
        listingGridRecomm.add(
                CartRecommendationHeader(item, sortId)
        )
        listingGridRecomm.addAll(
                item.recProducts.map { p ->
                    ProductListingModel.create(
                            p.product,
                            productListingConfig = productListingConfig,
                            recommendations = p,
                            listingRecommendations = item,
                            isFavourite = favoritesPnk.contains(p.product.partNumberKey ?: ""),
                            recommendationSortId = sortId
                    )
                }
        )
        createDisplayableData()
    }

    private fun createBundleRec(
            item: Recommendations,
            sortId: String) {
        recBundleModel = RecBundleModel.create(
                entity = item,
                sortId = sortId,
                screenWidth = screenWidth
        )
        createDisplayableData()
    }

    private fun updateOldBundles(sortId: String) {
        // Only re-tags an existing bundle item; if oldBundleItem is null it stays null.
        oldBundleItem = oldBundleItem?.copy(recommendationSortId = sortId)
        createDisplayableData()
    }

    //SHARE
    override fun onClickShare() {
        val referer = RefererProd.Builder()
                .product(productModel.product)
                .build()

        // Also the fallback link when the dynamic-link toggle is off or short-link creation fails.
        val baseUrl = getUrlWithUTMParams(referer.link)
        if (isDynamicShareEnabled) {
            dynamicLinkShareBuilder.setLink(Uri.parse(baseUrl))
                    .buildShortDynamicLink()
                    .addOnCompleteListener {
                        if (it.isSuccessful) {
                            showShareDialog(it.result?.shortLink.toString())
                        } else {
                            showShareDialog(baseUrl)
                        }
                    }
        } else {
            showShareDialog(baseUrl)
        }
    }

    private fun addToCart(
            params: AddProductToCartTaskRX.Params,
            trackableProduct: TrackableProduct? = null,
            sourceArea: RefererProd.SourceArea? = null,
            recommendationTracker: RecommendationsTracker? = null,
            shouldShowSuccessCartMessage: Boolean = false,
            onSuccessCallback: (() -> Unit)? = null) {

        val trackingData = TrackingData.Builder()
                .trackableProduct(trackableProduct)
                .sourceArea(sourceArea)
                .recommendationsTracker(recommendationTracker)
                .userId(currentUser?.id?.toString())
                .build()

        addProductToCartTaskRX.execute(KtDisposableSingleObserver({
            // Follows the response status, not just transport success; the error branch sets it to
            // false.
            lastATCSuccess = isRequestSuccessful(it.data)

            // geniusOrderValue
            geniusOrderValue = GeniusOrderValueDomain.create(it.data?.data?.geniusOrderValue, isEuroPriceDisplayed)
            //freeDeliveryData
            freeDeliveryData = FreeDeliveryDataModel.create(it.data?.data?.freeDeliveryInfoEntity)
            displayProgressVoucherHeaderData = it.data?.data?.shouldDisplayProgressVoucherHeader().normalize()
            cmsCampaignId = it.data?.data?.cmsCampaignId
            // Runs even when the view is inactive and even when the response reports failure.
            onSuccessCallback?.invoke()

            if (view.isActive) {
                if (isRequestSuccessful(it.data)) {
                    // The cart line id and tracking are updated only for a successful response.
                    productModel.cartLineId = it.data.data.lineId
                    view.trackAddProductToCart(trackingData)
                    showAtcRecOtherOffers(sourceArea)
                }
                if (shouldShowSuccessCartMessage) {
                    view.showToast(messageId = R.string.product_add_success)
                }
            }
        }, {
            lastATCSuccess = false
            if (view.isActive)
                view.showToast(messageId = R.string.product_add_error)
        }
        ), params)
    }

    private fun showAtcRecOtherOffers(sourceArea: RefererProd.SourceArea?) {
        // The other-offers screen opens only for adds from the cheapest or fastest offer areas,
        // and only when the toggle is on.
        if ((RefererProd.SourceArea.CHEAPEST_OFFER == sourceArea || RefererProd.SourceArea.FASTEST_OFFER == sourceArea) && atcOtherOffersEnabled) {
            view.showATCRecScreen(
                    productModel, geniusOrderValue, freeDeliveryData,
                    voucherCampaign?.labelSefName,
                    displayProgressVoucherHeaderData, cmsCampaignId
            )
        }
    }

    override fun onClickAddToCart(): Boolean {
        return actionAddToCart()
    }

}
