package ro.calmero.android.cleancode.product.presentation.details.presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import ro.calmero.android.cleancode._common.extensions.isAdultOnly
import ro.calmero.android.cleancode._common.extensions.isLoggedIn
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode.cart.data.model.ATCWalletRequest
import ro.calmero.android.cleancode.cart_new.data.CartNewRepository
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.presentation.details.ContractProductDetails
import ro.calmero.android.cleancode.product.presentation.details._buyback.data.model.EvaluationLink
import ro.calmero.android.cleancode.product.presentation.details._buyback.domain.ProductDetailsItemFlipBuyBack
import ro.calmero.android.cleancode.product.presentation.details._buyback.domain.model.BuyBackEvaluation
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.core.network.succeeded
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit
import ro.calmero.android.holders.User
import ro.calmero.android.utils.ProductUtils
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.constants.RefererTrackerLinks
import ro.calmero.android.utils.objects.tracking.interfaces.CoinsVoucherTrackingEvent
import kotlin.text.toLongOrNull

/**
 * Feature flags and the Genius modal limits are fixed at construction. The limits arrive as
 * strings and are parsed only when a modal is about to be considered.
 */
class PresenterProductDetails(
    private val view: ContractProductDetails.View,
    private val cartRepo: CartNewRepository,
    private val isProductReviewsEnabled: Boolean,
    private val isProductQuestionEnabled: Boolean,
    private val isServiceLocalitiesEnabled: Boolean,
    private val isStickyWalletInstallmentsEnabled: Boolean,
    private val isBuyBackFlipV2Enabled: Boolean,
    private val displayGeniusFamilyModalViewsCount: String,
    private val displayGeniusFamilyModalDays: String,
    private val displayGeniusOfferModalViewsCount: String,
    private val displayGeniusOfferModalDays: String,
    ) : DisposablePresenter(), ContractProductDetails.Presenter, KoinComponent, CoroutineScope {

    private lateinit var productModel: ProductDomainLayer
    private var buyBackEvaluation: BuyBackEvaluation? = null
    private var personalizedBenefit: PersonalizedBenefit? = null
    private var evaluationLink: EvaluationLink? = null

    private var isStickyWalletInfoBinded = false
    private var isAdultConsentOverlayDisplayed = false
    private var hasUserAdultConsent = false
    var currentUser: User? = null

    override fun onWalletATC(walletInstallmentType: String?, walletTracking: String) {
        launch {
            val id = ProductUtils.getPromoPackFromProduct(productModel.product)
            val response = cartRepo.addProductToCartWallet(
                ATCWalletRequest(
                    productId = productModel.displayOffer.id,
                    promoPackId = id,
                )
            )
            // Both checks are needed: the type check smart-casts to Success for data access. A
            // success with a null payload does nothing.
            if (response.succeeded && response is ApiResult.Success) {
                response.data.data?.let { result ->
                    if (view.isActive()) {
                        // The installment result is attached to a copy of the offer, so the stored
                        // displayOffer keeps no wallet installment.
                        view.openECreditScreen(
                            offer = productModel.displayOffer.copy(
                                walletInstallment = result,
                            ),
                            product = productModel.product,
                            installmentType = walletInstallmentType,
                            isInstallment = true,
                            trackInstallment = walletTracking,
                        )
                    }
                }
            }
        }
    }

    override fun startEvaluate(buyBackId: Int, offerId: Int) {
        val isLogged = currentUser?.isLoggedIn().normalize()
        // While the view is inactive nothing happens. Users who are not logged in are sent to
        // login instead of fetching a link.
        if (view.isActive()) {
            if (isLogged) {
                launch {
                    val response = buyBackRepo.getBuyBackEvaluationLink(buyBackId, offerId)
                    if (response.succeeded && response is ApiResult.Success) {
                        response.data.data?.let { link ->
                            evaluationLink = link
                            // Without an iframeUrl the link is still kept, but no screen opens.
                            link.iframeUrl?.let { it1 -> view.openBuyBackFlip(it1) }
                        }
                    }
                }
            } else {
                view.openLoginScreen()
            }
        }
    }

    override fun acceptEvaluation() {
        launch {
            val response = buyBackRepo.acceptEvaluation(evaluationId = evaluationLink?.evaluationId.toString())
            if (response.succeeded && response is ApiResult.Success) {
                response.data.data?.let { data ->
                    buyBackEvaluation = BuyBackEvaluation.create(data)
                    // Keep the accepted evaluation locally so the flip item can show it
                    buyBackEvaluation?.let { buyBackEvaluation -> buyBackRepo.addBuyBackEvaluation(buyBackEvaluation) }
                    updateBuyBackFlipItem()
                }
            }
        }

    }

    override fun refuseEvaluation() {
        launch { buyBackRepo.refuseEvaluation(evaluationId = evaluationLink?.evaluationId.toString()) }
    }

    override fun removeEvaluate(evaluationId: String) {
        launch {
            buyBackRepo.refuseEvaluation(evaluationId = evaluationId)
            // The evaluation is refused remotely, then the local copy and the field are cleared.
            // Only after that is the item rebuilt, so it shows the product without an evaluation.
            buyBackRepo.clearBuyBackEvaluation()
            buyBackEvaluation = null
            updateBuyBackFlipItem()
        }
    }

    private fun updateBuyBackFlipItem() {
        // The enrollment flag follows whether an evaluation exists. It is updated even when the
        // view is inactive, so the model stays in step.
        productModel.buyBackEnrollmentChecked = buyBackEvaluation != null
        if (view.isActive()) {
            ProductDetailsItemFlipBuyBack.create(
                productModel,
                buyBackEvaluation,
                "flip_buyback",
                isBuyBackFlipV2Enabled = isBuyBackFlipV2Enabled
            )?.let {
                // The factory may return null, and then the current item is left unchanged.
                view.updateItemOfSameType(it)
            }
        }
    }

    /**
     * The sticky wallet and the sticky voucher exclude each other. The wallet can only toggle when
     * the voucher feature is off and the wallet info has been bound.
     */
    override fun isShowHideStickyWalletEnabled(): Boolean =
        !isStickyVoucherPdEnabled() && isStickyWalletInfoBinded && isStickyWalletInstallmentsEnabled

    override fun isStickVoucherEnabled(): Boolean =
        isStickyVoucherPdEnabled() && personalizedBenefit != null

    override fun trackPersonalizationVoucherImpression() {
        // An impression is tracked only when a personalized benefit is loaded.
        personalizedBenefit?.let {
            TrackingManager.trackLoggerEvent(
                CoinsVoucherTrackingEvent.PersonalizedBenefitsPDStickyViewEvent(
                    RefererTrackerLinks.PRODUCT_DETAILS.value
                )
            )
        }
    }

    /**
     * Both the remote flag and the product's allowFeedback must be true.
     */
    private fun getReviewsEnabledStatus() = isProductReviewsEnabled && productModel.allowFeedback

    private fun getQuestionsEnabledStatus() = isProductQuestionEnabled && productModel.allowFeedback

    private fun getUnfairPriceEnabledStatus() = productModel.hasUnfairPrice

    private fun isNewUnfairProductsDisplayed() = productModel.isNewUnfairProductsDisplayed

    private fun getShowroomReservationStatus() = productModel.hasOnlyInShowroomFlag

    private fun getInstallationServiceStatus() =
        productModel.hasInstallationService && isServiceLocalitiesEnabled

    private fun displayAdultConsentOverlayIfNeeded() {
        // The overlay shows only for adult-only offers without consent. The flag records that it
        // was shown.
        if (productModel.product.offer?.isAdultOnly().normalize() && hasUserAdultConsent.not()) {
            view.showAdultConsentOverlay()
            isAdultConsentOverlayDisplayed = true
        }
    }

    private fun displayGeniusFamilyIfAvailable() {
        // Both limits must parse as Long, e.g. "3" and "30" become 3L and 30L. A blank or
        // non-numeric value skips the modal entirely.
        displayGeniusFamilyModalViewsCount.toLongOrNull()?.let { maxDisplayCount ->
            displayGeniusFamilyModalDays.toLongOrNull()?.let { maxDaysFromLastDisplay ->
                launch {
                    displayGeniusFamilyModal(
                        maxDisplayCount = maxDisplayCount,
                        maxDaysFromLastDisplay = maxDaysFromLastDisplay,
                        presenterProductDetails = this@PresenterProductDetails,
                    )
                }
            }
        }
    }

    private fun displayGeniusOfferIfAvailable() {
        // Same rule as for the family modal: both values must parse, or nothing is launched.
        displayGeniusOfferModalViewsCount.toLongOrNull()?.let { maxDisplayCount ->
            displayGeniusOfferModalDays.toLongOrNull()?.let { maxDaysFromLastDisplay ->
                launch {
                    displayGeniusOfferModal(
                        maxDisplayCount = maxDisplayCount,
                        maxDaysFromLastDisplay = maxDaysFromLastDisplay,
                        presenterProductDetails = this@PresenterProductDetails
                    )
                }
            }
        }
    }
}
