package ro.calmero.android.cleancode.product.presentation.details.presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.get
import ro.calmero.android.cleancode._common.extensions.hasUnfairPrice
import ro.calmero.android.cleancode._common.extensions.isFamily
import ro.calmero.android.cleancode._common.extensions.toJson
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyOptionsItem
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.inappnotification.domain.usecase.GetInAppNotificationsTask
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.domain.usecase.GetProductDetailsTask
import ro.calmero.android.cleancode.product.domain.usecase.GetProductFamilyDetailsTask
import ro.calmero.android.cleancode.product.presentation.details.ContractProductDetails
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.WalletStickyUIModel
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.RedirectReview
import ro.calmero.android.cleancode.product.presentation.details._wallet.domain.InstallmentsDisplayed
import ro.calmero.android.cleancode.product.presentation.details._wallet.domain.WalletInstallmentTrackingModel
import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk.emagservice.EmagServiceGatewayApi
import ro.calmero.android.data_sdk.emagservice.wallet.domain.GetWalletRequest
import ro.calmero.android.data_sdk.emagservice.wallet.domain.ProductWallet
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.EmagPay
import ro.calmero.android.holders.ServiceItemsGroup
import ro.calmero.android.responses.SapiProductResponse
import ro.calmero.android.utils.AppNotificationsRequestParams
import ro.calmero.android.utils.RequestsUtils
import ro.calmero.android.utils.objects.tracking.trackingData.ProductTrackingQueryParams
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

class PresenterProductDetails(
  private val view: ContractProductDetails.View,
  private val overrideOffer: Offer?,
  private val originalHeaderReferer: String?,
  private val originalTrackingParams: ProductTrackingQueryParams?,
  private val trackingData: TrackingData?,
  private val isEcreditCampaign: Boolean,
  private val redirectReview: RedirectReview?,
  private val imageSizes: String,
  private val isECreditEnabled: Boolean,
  private val isStickyWalletInstallmentsEnabled: Boolean,
  private val isTwoWalletInstallmentsPDEnabled: Boolean,
  private val isReviewsPdSimplified: Boolean
) : DisposablePresenter(), ContractProductDetails.Presenter,
  KoinComponent, CoroutineScope {

  private val getProductDetailsTask: GetProductDetailsTask = get()
  private val getProductFamilyDetailsTask: GetProductFamilyDetailsTask = get()
  private val getInappNotificationsTask: GetInAppNotificationsTask = get()
  private val emagServiceGatewayApi: EmagServiceGatewayApi = get()

  private lateinit var productModel: ProductDomainLayer
  private var isProductDataDirty = false
  private var inAppNotificationItem: InAppNotificationItem? = null
  private var bannerNotificationItem: InAppNotificationItem? = null
  private var productWallet: ProductWallet? = null
  private var stickyWalletTracking: String? = null
  private var geniusSubscriptionJob: Job? = null
  private var isAdultConsentOverlayDisplayed = false
  private var emagPay: EmagPay? = null
  private var isStickyWalletInfoBinded = false

  private fun getProductData(
    pnk: String?,
    serviceItemsGroups: List<ServiceItemsGroup>?,
    selectedGiftPackageConfig: String?,
    useOverrideOffer: Boolean,
    isRefreshed: Boolean,
    familyOptions: ProductFamilyOptionsItem?,
    buybackEnrollment: Boolean,
    resealedBuybackChecked: Boolean
  ) {
    // A new load supersedes any running subscription job, so a result from the previous product
    // cannot land on this one.
    geniusSubscriptionJob?.cancel()

    val observer = KtDisposableSingleObserver<DataSourceResponse>({
      (it.data as SapiProductResponse?)?.data?.let {
        // With useOverrideOffer the override is used even when it is null; the response offer is
        // ignored.
        val offer = if (useOverrideOffer) overrideOffer else it.offer
        productModel = createProductModel(
          it,
          offer,
          serviceItemsGroups,
          selectedGiftPackageConfig,
          buybackEnrollment,
          resealedBuybackChecked
        )
        updateTrackingInfo(productModel.product)

        updateItemsOrder()
        familyOptions?.let { family -> productModel.isFavourite = family.isFavorite }
        // Recommendation data is invalidated only on a first load, not on a refresh.
        if (!isRefreshed) {
          invalidateRecData()
        }
        saveCheapestResealedOfferId()
        getResealedVouchersCampaignListingForUnfairProducts()
        getVoucherCampaign()
        getBuyBackEvaluation()
        createDisplayableData()
        updateATCButtonV2()
        getNotificationData()
        processWalletInstallments()
        updateProductFavouriteState(productModel.isFavourite)
        // Other offers are fetched only when the callback reports false.
        startDeliveryEstimationFlowIfNeeded {
          if (!it) {
            getOtherOffersIfNeeded()
          }
        }
        getCoinsVoucher()
        handleFamilyOptionsFlow(familyOptions)
        if (view.isActive()) {
          view.setupFashionToolbar(isCompareEnabledOnFashionProducts(), isVisualSearchIconPdEnabled())
        }
      }
    })

    // productModel is lateinit and read here before the request, so this must only run after a
    // first model has been assigned; otherwise it throws UninitializedPropertyAccessException.
    val refererProd = RefererProd.Builder()
      .product(productModel.product)
      .paramsToKeep(originalHeaderReferer)
      .isRefreshed(isRefreshed)
      .build()
    trackingData?.stringReferer = refererProd.link
    val originalParamsMap = originalTrackingParams?.trackingParamsMap
    val trackingParams = ProductTrackingQueryParams.Builder(originalParamsMap)
      .withRefreshed(isRefreshed)
      .build()
    // Family products are requested by the resource id and characteristics; all others by pnk,
    // falling back to the current product's part number key and then to an empty string.
    if (productModel.productResource?.isFamily == true) {
      getProductFamilyDetailsTask.execute(
        observer, GetProductFamilyDetailsTask.Params(
          productModel.productResource?.id ?: "",
          refererProd,
          trackingParams,
          imageSizes,
          productModel.productResource?.characteristics
        )
      )
    } else {
      getProductDetailsTask.execute(
        observer, GetProductDetailsTask.Params(
          pnk ?: productModel.product.partNumberKey ?: "",
          refererProd,
          trackingParams,
          imageSizes
        )
      )
    }
  }

  /**
   * Wallet data is fetched only when the two-installments flag is on. A failure is only printed,
   * and productWallet keeps its previous value.
   */
  private fun processWalletInstallments() {
    if (isTwoWalletInstallmentsPDEnabled) {
      launch {
        val params = GetWalletRequest(
          productModel.displayOffer.id,
          TTL.SourceOfTruth
        )
        emagServiceGatewayApi.getWalletDataByProduct(params)
          .onSuccess {
            productWallet = it
            bindStickyWallet()
            createDisplayableData()
          }
          .onFailure {
            it.printStackTrace()
          }
      }
    }
  }

  private fun bindStickyWallet() {
    if (isStickyWalletInstallmentsEnabled) {
      // Reset before the view check, so an inactive view leaves the flag false until a later
      // successful bind.
      isStickyWalletInfoBinded = false
      if (view.isActive()) {
        // The last recommended method is used, and below, the amount of its last installment
        // layout entry.
        val walletMethod = productWallet?.recommendedPaymentMethods?.lastOrNull()
        val unfairPrice = hasUnfairPrice(productModel.product)
        when {
          // With no wallet method, or an unfair price, the sticky wallet is hidden instead of
          // bound.
          walletMethod == null || unfairPrice -> {
            view.hideStickyWallet()
          }

          else -> {
            val installmentsDisplayed = InstallmentsDisplayed(walletMethod.name)
            stickyWalletTracking = toJson(
              WalletInstallmentTrackingModel(
                installmentsDisplayed,
                emagPay?.hasSavedCard,
                emagPay?.emagPayCredit?.sliceItAvailable?.toInt()
              )
            )
            val sticky =
              WalletStickyUIModel.create(
                walletMethod.installmentLayout.lastOrNull()?.amount,
                productWallet?.layout?.title.orEmpty()
              )
            view.bindStickyWallet(sticky, walletMethod.name, stickyWalletTracking.orEmpty())
            // Set only after bindStickyWallet on the view has been called.
            isStickyWalletInfoBinded = true
          }
        }
      }
    }
  }

  private fun updateTrackingInfo(product: Product) {
    // Search params are cleared on each successful load, before the screen view is tracked.
    originalTrackingParams?.clearSearchParams()
    if (view.isActive()) {
      view.trackViewScreen(product)
      val refererRec = RefererProd.Builder()
        .product(product)
        .paramsToKeep(originalHeaderReferer)
        .build()
      view.updateRecTrackingRefAndTrail(product.category?.trail, refererRec.link)
    }
  }

  private fun onReceivedDataAndDfp() {
    // A dirty product shows only the error view; none of the loading below runs.
    if (isProductDataDirty) {
      // in case the product data is dirty we need to display the error view
      if (view.isActive()) {
        view.showUnavailbleProductError()
      }
    } else {
      // The adult consent overlay is checked only while it has not yet been displayed.
      if (!isAdultConsentOverlayDisplayed) {
        displayAdultConsentOverlayIfNeeded()
      }
      createDisplayableData()
      updateATCButtonV2()
      getProductViewers()
      startDeliveryEstimationFlowIfNeeded {
        if (!it) {
          getOtherOffersIfNeeded()
        }
      }
      // Loading is hidden only after the displayable data and add-to-cart button have been built.
      showLoading(false)
      openEcreditIfNeeded()
      openReviewIfNeeded()
      getFavoritesPnk()
      getEmagPayInfo()
      getOldBundles()
      saveCheapestResealedOfferId()
      getResealedVouchersCampaignListingForUnfairProducts()
      getVoucherCampaign()
      getBuyBackEvaluation()
      getCoinsVoucher()
      if (view.isActive()) {
        view.setupFashionToolbar(isCompareEnabledOnFashionProducts(), isVisualSearchIconPdEnabled())
      }
    }
  }

  private fun openEcreditIfNeeded() {
    if (isEcreditCampaign && isECreditEnabled &&
      productModel.isEcreditAvailable
    ) {
      onEcreditClicked()
    }
  }

  private fun openReviewIfNeeded() {
    // Adding a review takes precedence when both shouldAddReview and shouldOpenReview are set.
    redirectReview?.let { redirect ->
      if (redirect.shouldAddReview) {
        onClickAddReview(null)
      } else if (redirect.shouldOpenReview) {
        showProductReviews(productModel.product, redirect, null)
      }
    }
  }

  private fun showProductReviews(product: Product, reviewId: RedirectReview, trackingArea: String?) {
    if (view.isActive()) {
      if (isReviewsPdSimplified) {
        view.showReviewSimplifiedScreen(product, trackingArea)
      } else {
        view.showReviewScreen(product, reviewId, trackingArea)
      }
    }
  }

  override fun onEcreditClicked() {
    if (view.isActive()) {
      view.openECreditScreen(productModel.displayOffer, productModel.product, isBundle = false)
    }
  }

  private fun getNotificationData() {
    val optionsMap = RequestsUtils.optionsMap(
      AppNotificationsRequestParams.Builder()
        .setPageType("product")
        .setPartNumberKey(productModel.product.partNumberKey ?: "")
        .build()
    )
    getInappNotificationsTask.execute(
      KtDisposableSingleObserver({
        val notifications = it.data?.notifications
        // The banner item is picked independently, so both fields can hold the same notification.
        inAppNotificationItem = notifications?.firstOrNull { !it.isDismissed }
        bannerNotificationItem = notifications?.firstOrNull { it.banner != null }
        createDisplayableData()
      }, {
        // On failure both items are cleared, so notifications left over from an earlier response
        // are not displayed.
        inAppNotificationItem = null
        bannerNotificationItem = null
        createDisplayableData()
      }), GetInAppNotificationsTask.Params(optionsMap)
    )
  }

}
