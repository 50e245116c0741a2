package ro.calmero.android.cleancode.product.presentation.details.presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.get
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.utils.DarkThemeUtil
import ro.calmero.android.cleancode.compare.data.CompareProductList
import ro.calmero.android.cleancode.home.data.model.MockItem
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.presentation.details.ContractProductDetails
import ro.calmero.android.cleancode.product.presentation.details._buyback.domain.model.BuyBackEvaluation
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTaskRX
import ro.calmero.android.cleancode.vouchers.data.model.GetVoucherCampaignResponse
import ro.calmero.android.cleancode.vouchers.data.source.VouchersDataSource
import ro.calmero.android.core.TTL
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.core.network.getSucceeded
import ro.calmero.android.data_sdk.order.OrderGatewayApi
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit
import ro.calmero.android.data_sdk.order.personalization.domain.toDomain
import ro.calmero.android.data_sdk.order.voucher.domain.GetVouchersRequest
import ro.calmero.android.data_sdk.order.voucher.domain.Voucher
import ro.calmero.android.data_sdk.order.voucher.domain.isCoinsVoucher
import ro.calmero.android.singletons.AndroidContext
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.interfaces.CoinsVoucherTrackingEvent
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData
import ro.calmero.android.holders.User

class PresenterProductDetails(
    internal val view: ContractProductDetails.View,
    private val originalHeaderReferer: String?,
    private val trackingData: TrackingData?,
    private val isPersonalizationVouchersEnabled: Boolean,
) : DisposablePresenter(), ContractProductDetails.Presenter, KoinComponent, CoroutineScope {
    private val getUserTaskRX: GetUserTaskRX = get()
    /**
     * Stays null until a user request succeeds. An error keeps the previous value.
     */
    internal var currentUser: User? = null

    /**
     * Any method reading productModel must run after it is assigned. Otherwise the read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var productModel: ProductDomainLayer

    // Personalization
    private var voucherCampaign: GetVoucherCampaignResponse? = null
    private var personalizedBenefit: PersonalizedBenefit? = null

    private fun getVoucherCampaign() {
        launch {
            val voucherCampaignRequest = this@PresenterProductDetails.getVoucherCampaignTask
                .execute(
                    source = VouchersDataSource.VoucherCampaignPageSource.ProductDetails,
                    productIds = listOf(productModel.displayOffer.id),
                    clientReferer = originalHeaderReferer,
                )

            // The type check smart-casts the result so that data can be read. A failure clears
            // both benefit and campaign, so no stale personalization is shown.
            if (voucherCampaignRequest.getSucceeded() && voucherCampaignRequest is ApiResult.Success) {
                // let is called without ?., so on success this block also runs when the response
                // has no personalization. It then clears any earlier benefit and hides the sticky
                // voucher.
                voucherCampaignRequest.data.data?.personalization?.toDomain().let {
                    personalizedBenefit = it
                    // update sticky voucher state with the received benefit
                    updatePersNotificationStickyVoucherState()
                    createDisplayableData()
                }

                // Save voucherCampaign response after the personalizedBenefit update
                voucherCampaign = voucherCampaignRequest.data.data
                // The display is rebuilt a second time so that the stored campaign is included
                // after the benefit-only rebuild above.
                createDisplayableData()
            } else {
                personalizedBenefit = null
                voucherCampaign = null
                createDisplayableData()
            }
        }
    }

    // Buy Back
    private var buyBackEvaluation: BuyBackEvaluation? = null

    private fun getBuyBackEvaluation() {
        launch {
            // The result is stored even when null, and the display is rebuilt each time.
            buyBackEvaluation = this@PresenterProductDetails.getBuyBackEvaluationTask
                .execute()
            createDisplayableData()
        }
    }

    // Coins vouchers
    private val orderGatewayApi: OrderGatewayApi = get()

    private var coinsVoucher: Voucher? = null

    private fun getCoinsVoucher() {
        // Coins vouchers are only fetched when personalization vouchers are off.
        if (isPersonalizationVouchersEnabled) {
            return
        }
        launch {
            val request = orderGatewayApi.getVouchers(
                GetVouchersRequest(
                    ttl = TTL.ThirtyMinutes,
                ),
            )
            if (request.isSuccess) {
                coinsVoucher = request.getOrNull()
                    ?.firstOrNull { voucher -> voucher.isCoinsVoucher() && voucher.notificationCampaign != null }
                // Redraw before tracking. The label view event is logged only when a voucher was
                // found.
                createDisplayableData()
                coinsVoucher?.let { voucher ->
                    val referer = RefererProd.Builder().product(productModel.product)
                        .paramsToKeep(originalHeaderReferer)
                        .build()

                    TrackingManager.trackLoggerEvent(
                        CoinsVoucherTrackingEvent.ProductPageLabelViewEvent(
                            voucherId = voucher.id.toString(),
                            productLink = referer.link,
                        ),
                    )
                }
            }
        }
    }

    private fun updatePersNotificationStickyVoucherState() {
        // An inactive view is left as it is. The next call after reactivation rebinds it.
        if (!view.isActive) {
            return
        }

        // With the sticky voucher flag off, this behaves as if there were no benefit and hides the
        // sticky view.
        val personalizedBenefit = if (isStickyVoucherPdEnabled()) personalizedBenefit else null

        if (personalizedBenefit == null) {
            view.hideStickyPersonalizedBenefit()
        } else {
            view.bindStickyPersonalizedBenefit(personalizedBenefit)
        }
    }

    private fun initCompareView() {
        if (CompareProductList.containsProduct(productModel.product) && isCompareEnabledOnFashionProducts()) {
            view.takeIf { it.isActive }?.showCompare()
        } else {
            view.takeIf { it.isActive }?.hideCompare()
        }
    }

    /**
     * Clear before rebuilding, so placeholders and real items left from the previous item order
     * cannot survive.
     */
    private fun invalidateRecData() {
        mockedRecItems.clear()
        dirtyMockedRecItems.clear()
        realRecItems.clear()

        initMockedItemsData()
    }

    private val mockedRecItems = mutableMapOf<String, MockItem>()
    private val dirtyMockedRecItems = mutableSetOf<String>()
    private val realRecItems = mutableMapOf<String, Recommendations>()
    private fun initMockedItemsData() {
        getItemsOrder().forEach {
            // Matching is case-insensitive on the prefix, so "Recommendation_top" gets a
            // placeholder too.
            if (it.startsWith("recommendation", ignoreCase = true)) {
                mockedRecItems[it] = MockItem(Recommendations::class.java, itemKey = it)
            }
        }
    }

    private fun getRecommendations(): List<DisplayableProductDetailsItem> {
        // mutableMapOf keeps insertion order, so recommendations follow getItemsOrder().
        return mockedRecItems.map {
            // A real recommendation replaces its placeholder under the same key. Real items whose
            // key has no placeholder are never returned.
            realRecItems[it.key] ?: it.value as DisplayableProductDetailsItem
        }
    }

    private fun updateATCButtonV2() {
        val hasCartButtonLayout = productModel.product.cartButtonLayout?.layout?.isNotEmpty().normalize()
        val isGeniusExclusiveItem = productModel.displayOffer.flags?.isGeniusExclusive().normalize()
        val isDarkMode = DarkThemeUtil.darkThemeModeEnabled
        var iconImage: Int? = null
        val textName: Int
        var animationAsset: String? = null

        // Branch order sets priority: new unfair offers, then unfair price, then showroom, then
        // not orderable. Only the orderable default branch sets an animation. All other branches
        // pass null.
        when {
            isNewUnfairProductsDisplayed() -> {
                iconImage = R.drawable.rounded_gray_rectangle_8dp
                textName = R.string.view_other_vendors_offers
            }

            getUnfairPriceEnabledStatus() -> {
                // A product with a cart button layout uses the "_bf" icon variant.
                iconImage = if (hasCartButtonLayout) R.drawable.ic_pd_atc_other_offers_bf else R.drawable.ic_pd_atc_other_offers
                textName = R.string.view_other_vendors_offers
            }

            getShowroomReservationStatus() -> {
                iconImage = if (hasCartButtonLayout) R.drawable.ic_pd_atc_showroom_bf else R.drawable.ic_pd_atc_showroom
                textName = R.string.showroom_reservation
            }

            !productModel.mayBeOrdered -> {
                iconImage = R.drawable.ic_pd_atc_disabled
                textName = R.string.add_to_cart
            }

            else -> {
                textName = R.string.add_to_cart

                // Tablets read from a separate subfolder, for example
                // "animations/product/details/tablet/pd_atc_v2_regular.json".
                val isTabletDevice = AndroidContext.instance().get().resources.getBoolean(R.bool.isTablet)
                val androidOsSubDir = if (isTabletDevice) "animations/product/details/tablet" else "animations/product/details"

                when {
                    // Genius exclusive wins over the cart button layout, in both the animation and
                    // the label color.
                    isGeniusExclusiveItem -> {
                        animationAsset = "$androidOsSubDir/pd_atc_v2_genius_exclusive.json"
                    }

                    hasCartButtonLayout && isDarkMode -> {
                        animationAsset = "$androidOsSubDir/pd_atc_v2_bf_dark.json"
                    }

                    hasCartButtonLayout && !isDarkMode -> {
                        animationAsset = "$androidOsSubDir/pd_atc_v2_bf.json"
                    }

                    else -> {
                        animationAsset = "$androidOsSubDir/pd_atc_v2_regular.json"
                    }
                }
            }
        }

        // The label color depends only on the genius, cart layout, dark mode and unfair flags
        val textColor: Int = when {
            isGeniusExclusiveItem -> R.color.white
            hasCartButtonLayout && isDarkMode -> R.color.black
            isNewUnfairProductsDisplayed() -> R.color.primary_text
            else -> R.color.white
        }

        view.takeIf { it.isActive }?.updateATCV2(
            animationAsset = animationAsset,
            leftIconRes = iconImage,
            labelRes = textName,
            labelColorRes = textColor,
        )
    }

    // The callback is invoked regardless of whether the request has succeeded or failed
    fun getUser(onComplete: (() -> Unit)? = null) {
        // onComplete runs before the overlays in both paths. The genius family and genius offer
        // checks only run after a successful user load.
        getUserTaskRX.execute(
            KtDisposableSingleObserver(
                onSuccess = {
                    currentUser = it.data

                    trackingData?.setUserId(it.data?.id?.toString())
                    onComplete?.invoke()
                    displayAdultConsentOverlayIfNeeded()
                    displayGeniusFamilyIfAvailable()
                    displayGeniusOfferIfAvailable()
                },
                onError = {
                    onComplete?.invoke()
                    displayAdultConsentOverlayIfNeeded()
                },
            ),
            GetUserTaskRX.Params(),
        )
    }
}
