package ro.calmero.android.cleancode.product.presentation.details.presenter

import kotlinx.coroutines.CoroutineScope
import org.koin.core.KoinComponent
import ro.calmero.android.cleancode._common.extensions.isFamily
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode.delivery_v2.DeliveryInfoModel
import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.response.GetNewDeliveryEstimationResponse
import ro.calmero.android.cleancode.delivery_v2._estimation.domain.model.GeniusFastCheckoutInfo
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.kyc.data.KycNotificationModel
import ro.calmero.android.cleancode.kyc.utils.KycDismissManager
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.FashionReferenceInfo
import ro.calmero.android.cleancode.product.domain.model.NotificationTypeProductDetails
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsCampaignBadges
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsGeniusTrialUpcell
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemAssociatedServices
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemAvailabilityAndRating
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemBenefits
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemBundles
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemBuyBack
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemBuySeparately
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemCharacteristicsSnippet
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemConfigurator
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemDeliveryEstimation
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemDescriptionSnippet
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemFamilyCharacteristic
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemGifts
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemGreenTax
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemGspr
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemManufacturer
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemMetroBundles
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemNotification
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemOutOfStock
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemPickOffers
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemPromoLoyalty
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemQuestions
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemResealedOffer
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemReviewsDistribution
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemSectionTabs
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemServices
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemSpace
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.domain.model.fashion.ProductDetailsItemFashionBanner
import ro.calmero.android.cleancode.product.domain.model.fashion.ProductDetailsItemFashionGallery
import ro.calmero.android.cleancode.product.domain.model.listing.ProductBadge
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemBrand
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemCollapsedSpecifications
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemDeliveryEstimationHeader
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemName
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemPriceCard
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemRating
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemSafeBuy
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemTitleBrand
import ro.calmero.android.cleancode.product.presentation.details.ContractProductDetails
import ro.calmero.android.cleancode.product.presentation.details._buyback.domain.ProductDetailsItemFlipBuyBack
import ro.calmero.android.cleancode.product.presentation.details._buyback.domain.model.BuyBackEvaluation
import ro.calmero.android.cleancode.product.presentation.details._manufacturer.domain.model.ProductManufacturerType
import ro.calmero.android.cleancode.product.presentation.details._other_offers.domain.FastestCheapestOffersDomain
import ro.calmero.android.cleancode.product.presentation.details._recbundle.domain.model.RecBundleModel
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPictureItem
import ro.calmero.android.cleancode.product.presentation.details._size_guide.domain.SizeGuideModel
import ro.calmero.android.cleancode.product.presentation.details._wallet.domain.ProductDetailsItemWallet
import ro.calmero.android.cleancode.product.presentation.details.util.sortWith
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig
import ro.calmero.android.cleancode.product.util.ProductImageType
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.cleancode.vouchers.data.model.GetVoucherCampaignResponse
import ro.calmero.android.cleancode.vouchers.domain.model.details.ProductDetailsItemMultipleVouchers
import ro.calmero.android.cleancode.vouchers.domain.model.details.VoucherProductDetailsUIModel
import ro.calmero.android.data_sdk.emagservice.wallet.domain.ProductWallet
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit
import ro.calmero.android.data_sdk.order.voucher.domain.Voucher
import ro.calmero.android.holders.DFPBannersHolder
import ro.calmero.android.holders.EmagPay
import ro.calmero.android.holders.NotificationType

class PresenterProductDetails : DisposablePresenter(), ContractProductDetails.Presenter,
    KoinComponent, CoroutineScope {

    /**
     * All lateinit properties read in createDisplayableData must be assigned before it runs. This
     * includes view, productModel, remoteConfigAdapter, the configs, the holders,
     * listingGridRecomm, voucherOfferBadges and currentlyDisplayedData. An unassigned one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: ContractProductDetails.View

    private var emagPay: EmagPay? = null
    private var productWallet: ProductWallet? = null
    private var recBundleModel: RecBundleModel? = null
    private val screenWidth = 0

    private var voucherCampaign: GetVoucherCampaignResponse? = null
    private var personalizedBenefit: PersonalizedBenefit? = null
    private var coinsVoucher: Voucher? = null
    private var buyBackEvaluation: BuyBackEvaluation? = null

    private lateinit var remoteConfigAdapter: RemoteConfigAdapter

    private lateinit var productConfigBuySeparately: ProductListingConfig
    private val isVendorRatingEnabled = false
    private val isProductReviewsEnabled = false
    private val isPositiveRatingPercentageEnabled = false
    private val isECreditEnabled = false

    // EmagPay/Kyc
    private val isWalletBudgetCardEnabled = false
    private val isKycNotificationEnabled = false
    private lateinit var kycNotificationDismissManager: KycDismissManager

    // Location
    private val isFavoritePickUpPointEnabled = false
    private var deliveryEstimationItem: GetNewDeliveryEstimationResponse? = null
    private lateinit var badgesTypesToDisplay: List<String>
    private val previewBookPdfButton = false
    private val displayShoppingAssistant = false
    private val isVideoDescriptionEnabled = false
    private val isSafeBuyWidgetEnabled = false
    private val is360ResealedEnabled = false
    private lateinit var legalDisclaimer: String
    private val isNewDesignOptionsEnabled = false

    //new resealed/otherOffer design options
    private val isOldOtherOfferButtonVisible = false
    private val isNewOtherOfferButtonVisible = false
    private var productManufacturer: ProductDetailsItemManufacturer? = null

    private var cheapestOffers: FastestCheapestOffersDomain? = null
    private var geniusInfo: GeniusFastCheckoutInfo? = null
    private val isOtherOfferWidgetEnabled = false
    private val isRedesignBuybackEnabled = false
    private val isFlipBuybackEnabled = false
    private val isVoucherInPdEnabled = false
    private val isVoucherGeniusDealsInPdEnabled = false
    private val isEcreditSingleLineDisplayedEnabled = false
    private val isBuyBackFlipV2Enabled = false
    private val isPersonalizationVouchersEnabled = false
    private val isDeliveryCutoffInPDEnabled = false
    private val isPdRatingAddReviewTextDisplayed = false
    private val isTwoWalletInstallmentsPDEnabled = false
    private val isResealedOfferUnderPricePdEnabled = false
    private var inAppNotificationItem: InAppNotificationItem? = null

    private lateinit var dfpBannersHolder: DFPBannersHolder
    private var hasUserAdultConsent = false
    private var bannerNotificationItem: InAppNotificationItem? = null
    private lateinit var productModel: ProductDomainLayer

    private lateinit var deliveryInfoBuilder: DeliveryInfoModel.Builder
    private lateinit var listingGridRecomm: List<DisplayableProductDetailsItem>
    private var reviewPictureItem: ReviewPictureItem? = null
    private lateinit var voucherOfferBadges: Map<Int, List<ProductBadge>>
    /**
     * Holds the most recently built item list, including the section tabs item when one was added.
     */
    private lateinit var currentlyDisplayedData: MutableList<DisplayableProductDetailsItem>
    private var geniusTrialData: ProductDetailsGeniusTrialUpcell? = null
    private val isEuroPriceDisplayed = false

    private lateinit var resealedWidgetItemConfig: ProductListingConfig

    private var oldBundleItem: ProductDetailsItemBundles? = null

    /**
     * Builds the ordered list of items shown on the product page and pushes it to the view.
     */
    private fun createDisplayableData() {
        // Entries are nullable so optional items can be added unconditionally and dropped in one
        // place further down.
        val list = mutableListOf<DisplayableProductDetailsItem?>()

        list.add(
            ProductDetailsItemFashionGallery.create(
                productModel,
                ProductImageType.PRODUCT_DETAILS_FULL_SCREEN,
                screenWidth,
                badgesTypesToDisplay,
                isFashionProduct(),
                previewBookPdfButton,
                is360ResealedEnabled,
                "gallery"
            )
        )

        // The name item gets the inverse of hasProductTitleBrand, so the title-brand item and the
        // name item are always told complementary states.
        if (hasProductTitleBrand) {
            list.add(ProductDetailsItemTitleBrand.create(productModel))
        }
        list.add(ProductDetailsItemBrand.create(productModel))
        list.add(ProductDetailsItemName.create(productModel, !hasProductTitleBrand))

        // Price per unit is forced off unless the new design options are enabled. Missing flags
        // also count as off.
        val displayPricePerUnit = if (isNewDesignOptionsEnabled) {
            productModel.product.flags?.isDisplayPricePerUnit ?: false
        } else {
            false
        }
        list.addAll(
            ProductDetailsItemFamilyCharacteristic.createAll(
                productModel,
                seeAllButton = true,
                displayPricePerUnit,
                identifier = "family",
                legalUnit = productModel.product.offer?.legalUnit
            )
        )

        if (hasSizeGuidePD) {
            list.add(SizeGuideModel.create(productModel))
        }

        // The safe-buy widget and the price card are both omitted when
        // isNewUnfairProductsDisplayed() is true.
        if (!isNewUnfairProductsDisplayed()) {
            list.add(ProductDetailsItemSafeBuy.create(isSafeBuyWidgetEnabled))
        }

        // A voucher-type notification is shown as a plain notification only while vouchers in PD
        // are disabled. When they are enabled, a voucher notification is not added here as a
        // notification, but the voucher campaign still feeds the voucher card and price card
        // below.
        if (inAppNotificationItem?.isVoucherType.normalize() && !isVoucherInPdEnabled) {
            list.add(
                ProductDetailsItemNotification.create(
                    inAppNotificationItem, NotificationTypeProductDetails.VOUCHER_NOTIFICATION, true,
                    "voucher_notification", unfairPriceEnabledStatus
                )
            )
        } else {
            // Both flags must be on and the campaign's notification type must equal the
            // GENIUS_DEALS value. If InAppNotificationItem.from returns null, nothing is added.
            if (isVoucherInPdEnabled &&
                (isVoucherGeniusDealsInPdEnabled &&
                        voucherCampaign?.notification?.type == NotificationType.GENIUS_DEALS.value)
            ) {
                InAppNotificationItem.from(voucherCampaign)?.let { geniusDeals ->
                    list.add(
                        ProductDetailsItemNotification.create(
                            geniusDeals, NotificationTypeProductDetails.VOUCHER_NOTIFICATION_GENIUS_DEALS,
                            identifier = "voucher_notification"
                        )
                    )
                }
            }
            // In this branch a non-voucher notification is still shown. So a genius deals
            // notification and an in-app notification can both be added.
            if (inAppNotificationItem?.let { !it.isVoucherType }.normalize()) {
                list.add(
                    ProductDetailsItemNotification.create(
                        inAppNotificationItem, NotificationTypeProductDetails.IN_APP_NOTIFICATION,
                        false, unfairPriceEnabled = unfairPriceEnabledStatus
                    )
                )
            }
        }

        val emagBadgesCard =
            ProductDetailsCampaignBadges.create(
                productModel,
                badgesTypesToDisplay,
                seeAllButton = true,
                displayInProduct = false,
                "campaign_badges",
                unfairPriceEnabledStatus
            )
        // All three badge cards are added unconditionally. Whether each one shows depends on its
        // factory's result surviving the null filter.
        val voucherCard = ProductDetailsCampaignBadges.create(voucherCampaign, isVoucherInPdEnabled)
        val dfpCard = ProductDetailsCampaignBadges.create(bannerNotificationItem)
        list.add(voucherCard)
        list.add(emagBadgesCard)
        list.add(dfpCard)
        if (!isNewUnfairProductsDisplayed()) {
            list.add(
                ProductDetailsItemPriceCard.create(
                    productModel, isVendorRatingEnabled, isECreditEnabled && !unfairPriceEnabledStatus,
                    productWallet, isNewOtherOfferButtonVisible, isEcreditSingleLineDisplayedEnabled,
                    isTwoWalletInstallmentsPDEnabled, isResealedOfferUnderPricePdEnabled,
                    personalizedBenefit = personalizedBenefit, voucher = coinsVoucher,
                    voucherCampaign?.notification?.run {
                        VoucherProductDetailsUIModel.create(
                            voucherInAppNotification = this,
                            productId = productModel.product.id.toString(),
                            productUrl = productModel.product.url,
                            isPdVoucher = true,
                            isPersonalizationVouchersEnabled = isPersonalizationVouchersEnabled
                        )
                    },
                    isPersonalizationVouchersEnabled
                )
            )
        }

        // The wallet item is added only when two-wallet installments are enabled.
        if (isTwoWalletInstallmentsPDEnabled) {
            list.add(
                ProductDetailsItemWallet.create(
                    wallet = productWallet,
                    dynamicOffer = productModel.displayOffer,
                    emagPay = emagPay,
                    walletBudgetCardEnabled = isWalletBudgetCardEnabled
                )
            )
        }
        list.add(
            ProductDetailsItemMultipleVouchers.create(
                data = voucherCampaign,
                productId = productModel.product.id.toString(),
                productUrl = productModel.product.url,
                isPersonalizationVouchersEnabled = isPersonalizationVouchersEnabled
            )
        )

        val kycNotification = KycNotificationModel.create(emagPay, isKycNotificationEnabled, true)
        // The KYC card is built every time, but it is replaced by null when the dismiss manager
        // reports it unavailable. The null is then filtered out.
        list.add(if (kycNotificationDismissManager.isAvailableToShow()) kycNotification else null)

        val dfpBanner =
            ProductDetailsItemFashionBanner.create(dfpBannersHolder.banners?.firstOrNull(), screenWidth, "banner")
        list.add(dfpBanner)

        list.add(ProductDetailsItemOutOfStock.create(productModel, true, "campaign_out_of_stock"))
        list.add(FashionReferenceInfo.create(productModel, "fashion_reference"))
        // Fashion products have no rating item.
        if (!isFashionProduct()) {
            list.add(
                ProductDetailsItemRating.create(
                    productModel, isProductReviewsEnabled, isPositiveRatingPercentageEnabled,
                    isPdRatingAddReviewTextDisplayed
                )
            )
        }
        list.add(productManufacturer)
        list.add(ProductDetailsItemDescriptionSnippet.create(productModel, isVideoDescriptionEnabled, screenWidth))

        // Exactly one specifications item is added: either the collapsed form or the
        // characteristics snippet.
        if (hasCollapsedSpecifications) {
            val specificationsSnippet = ProductDetailsItemCollapsedSpecifications.create(productModel)
            list.add(specificationsSnippet)
        } else {
            val specificationsSnippet = ProductDetailsItemCharacteristicsSnippet.create(productModel)
            list.add(specificationsSnippet)
        }

        val reviewsDistribution = ProductDetailsItemReviewsDistribution.create(
            productModel, reviewsEnabled = reviewsEnabledStatus, pictureItem = reviewPictureItem
        )
        list.add(reviewsDistribution)

        list.add(ProductDetailsItemQuestions.create(productModel, questionsEnabledStatus))

        if (isRedesignBuybackEnabled) {
            list.add(ProductDetailsItemBuyBack.create(productModel))
        }

        if (isFlipBuybackEnabled) {
            list.add(
                ProductDetailsItemFlipBuyBack.create(
                    productModel, buyBackEvaluation,
                    "flip_buyback", isBuyBackFlipV2Enabled
                )
            )
        }

        list.add(geniusTrialData)

        list.add(ProductDetailsItemBenefits.create(productModel))
        list.add(ProductDetailsItemBuySeparately.create(productModel, productConfigBuySeparately))
        list.add(ProductDetailsItemPromoLoyalty.create(productModel))
        list.add(ProductDetailsItemMetroBundles.create(productModel))
        list.add(oldBundleItem)
        list.add(
            ProductDetailsItemPickOffers.create(
                productModel,
                isOldOtherOfferButtonVisible
            )
        )

        list.add(ProductDetailsItemResealedOffer.create(productModel, resealedWidgetItemConfig, voucherOfferBadges))
        list.add(ProductDetailsItemGreenTax.create(productModel, legalDisclaimer))
        list.add(
            ProductDetailsItemDeliveryEstimation.create(
                source = productModel,
                deliveryEstimationItem = deliveryEstimationItem,
                deliveryInfo = deliveryInfoBuilder.build(),
                deliveryEstimationIntervalMapper = deliveryEstimationIntervalMapper,
                isFavoritePickUpPointEnabled = isFavoritePickUpPointEnabled,
                unfairPriceEnabled = unfairPriceEnabledStatus,
                geniusInfo = geniusInfo
            )
        )
        val deliveryHeader = ProductDetailsItemDeliveryEstimationHeader.create(
            productModel, deliveryEstimationItem, unfairPriceEnabledStatus
        )
        // The header is always built, but it is kept only when delivery cutoff in PD is enabled.
        list.add(if (isDeliveryCutoffInPDEnabled) deliveryHeader else null)

        list.add(ProductDetailsItemServices.create(productModel, isEuroPriceDisplayed))
        list.addAll(getRecommendations())
        list.add(ProductDetailsItemGifts.create(productModel, hasUserAdultConsent))
        list.add(ProductDetailsItemConfigurator.create(productModel, displayShoppingAssistant))

        val associatedServices = ProductDetailsItemAssociatedServices.createAll(productModel.product, 2)
        list.addAll(associatedServices)

        list.addAll(listingGridRecomm)
        list.add(recBundleModel)
        // The cheapest offers widget needs all of these: the widget enabled, an offer that is not
        // resealed, no unfair price status, and a product resource that is not a family. A null
        // cheapestOffers is dropped by the filter.
        if (isOtherOfferWidgetEnabled && !productModel.isResealedOffer && !unfairPriceEnabledStatus) {
            val productResource = productModel.productResource
            if (!productResource?.isFamily.normalize()) {
                list.add(cheapestOffers)
            }
        }
        // The remote config flag is read on every build, so a changed value applies from the next
        // call.
        if (remoteConfigAdapter.getBoolean("is_gspr_pd_enabled")) {
            list.add(ProductDetailsItemGspr.create(productModel))
        }
        list.add(ProductDetailsItemSpace.create())

        // Factories may return null for data that is absent, and some steps add null on purpose to
        // hide an item. filterNotNull removes every such entry before sorting, so adding null is
        // how an item is left out.
        val filteredList = list.filterNotNull()
        val sortedList = sortWith(filteredList, itemsOrder)
        // Only the item that lands first after sorting is checked. If that item is a fashion
        // banner, it is replaced by a copy with rounded corners and the original is left
        // untouched. A banner in any other position keeps its defaults.
        val updatedList = sortedList.mapIndexed { index, displayableItem ->
            if (index == 0 && displayableItem is ProductDetailsItemFashionBanner) {
                displayableItem.copy(roundedCorners = true)
            } else {
                displayableItem
            }
        }
        var itemsList = updatedList.toMutableList()
        // The section tabs are built from itemsList, which at this point already holds every other
        // item, filtered and sorted. That is why this step must come after sortWith. The list is
        // sorted again so the new tabs item is placed by itemsOrder like the rest. Fashion
        // products get no tabs.
        if (!isFashionProduct()) {
            itemsList.add(ProductDetailsItemSectionTabs.create(itemsList, "section_tabs"))
            itemsList = sortWith(itemsList, itemsOrder).toMutableList()
        } else if (!isFashionProduct()) {
            val iterator = itemsList.listIterator(itemsList.size)
            var index = -1
            while (iterator.hasPrevious()) {
                val previous = iterator.previous()
                if (previous is ProductDetailsItemAvailabilityAndRating ||
                    previous is ProductDetailsItemManufacturer &&
                    previous.type == ProductManufacturerType.Predecessor
                ) {
                    index = iterator.nextIndex()
                    break
                }
            }
            itemsList.add(index + 1, ProductDetailsItemSectionTabs.create(itemsList))
        }
        // The list is cleared and refilled rather than reassigned, so any holder of the same
        // MutableList sees the new content. It is updated even when the view is inactive, so it
        // always reflects the last build.
        currentlyDisplayedData.clear()
        currentlyDisplayedData.addAll(itemsList)
        // setData is skipped for an inactive view. The built data stays in currentlyDisplayedData.
        if (view.isActive) {
            view.setData(itemsList)
        }

        getIsProductInFavoritesData()
    }

}
