package ro.calmero.android.cleancode.product.presentation.details.presenter

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.get
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.isLoggedIn
import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode.adult_consent.AdultConsentManagerImpl
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.kyc.data.KycNotificationModel
import ro.calmero.android.cleancode.kyc.utils.KycDismissManager
import ro.calmero.android.cleancode.notificationsettings.presentation.NotificationPermissionsArgs
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.domain.model.listing.ResealedOfferVoucherModel
import ro.calmero.android.cleancode.product.domain.usecase.CheckNotificationDialogPDTask
import ro.calmero.android.cleancode.product.domain.usecase.NotificationDialogResult
import ro.calmero.android.cleancode.product.presentation.details.ContractProductDetails
import ro.calmero.android.cleancode.product.util.ProductImageType
import ro.calmero.android.cleancode.product.util.ProductImageUtil
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.utils.updateAdultConsent
import ro.calmero.android.cleancode.vouchers.domain.usecase.AddVoucherTask
import ro.calmero.android.data_sdk.order.voucher.domain.VoucherSourceArea
import ro.calmero.android.holders.User
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

// Presenter for the product details screen. Handles notification dialogs,
// adult consent and adding vouchers.
class PresenterProductDetails internal constructor(
        override val view: ContractProductDetails.View, private val screenWidth: Int
) : DisposablePresenter(), ContractProductDetails.Presenter, KoinComponent, CoroutineScope {

    private var currentUser: User? = null
    private lateinit var productModel: ProductDomainLayer
    private val realRecItems: Map<String, Recommendations> = mutableMapOf()
    private val checkForNotificationSettingsTaskPD: CheckNotificationDialogPDTask = get()
    private val adultConsentManager: AdultConsentManagerImpl = get()
    private var hasUserAdultConsent = false
    private val kycNotificationDismissManager: KycDismissManager = get()
    private var stickyWalletTracking: String? = null

    companion object

    private fun checkForNotificationDialog() {
        // productModel is lateinit and must be set before this runs, or reading it throws
        // UninitializedPropertyAccessException.
        launch {
            val image = ProductImageUtil.getBestImageGalleryUrls(
                    productModel.product,
                    ProductImageType.LISTING, screenWidth
            )?.firstOrNull()
            val prodName = productModel.product.name

            when (val result = checkForNotificationSettingsTaskPD()) {
                is NotificationDialogResult.Skip -> Unit

                is NotificationDialogResult.ShowWithSystemUpdate -> {
                    showNotificationPermissionDialog(
                            NotificationPermissionsArgs.create(
                                    result.remoteConfigInfoData, image, productName = prodName
                            )
                    )
                }

                is NotificationDialogResult.ShowWithNotificationSettingsUpdate -> {
                    // Differs from the system-update case only by passing the notifications to
                    // activate.
                    showNotificationPermissionDialog(
                            NotificationPermissionsArgs.create(
                                    result.remoteConfigInfoData,
                                    image,
                                    productName = prodName,
                                    notificationsToActivate = result.notificationsToActivate
                            )
                    )
                }
            }
        }
    }

    private fun showNotificationPermissionDialog(args: NotificationPermissionsArgs) {
        view.ifActive {
            showNotificationPermissionDialog(args)
        }
    }

    override fun refreshAdultConsentApprove() {
        // The flag is set before rebuilding so createDisplayableData already sees the consent.
        this.hasUserAdultConsent = true
        // Every cached recommendation is switched to consented, so adult items in them stop being
        // hidden on the redraw.
        realRecItems.entries.forEach { entry ->
            entry.value.updateAdultConsent(hasConsent = true)
        }
        createDisplayableData()
    }

    override fun dismissKycNotification() {
        // The dismissal is recorded in the manager first, so the notification stays gone even if
        // the view is not active to remove it.
        kycNotificationDismissManager.dismissNotification()
        view.ifActive {
            removeItemOfType(KycNotificationModel::class.java)
        }
    }

    override fun downloadProductImage(context: Context, imageUrl: String?) {
        imageUrl?.let { url ->
            CoroutineScope(Dispatchers.IO).launch {
                saveProductImage(context, url, this@PresenterProductDetails)
            }
        }
    }

    private fun refreshAdultConsentOnRestart() {
        val userManagerAdultConsent = adultConsentManager.hasAdultConsent()
        if (userManagerAdultConsent != this.hasUserAdultConsent) {
            this.hasUserAdultConsent = userManagerAdultConsent
        }
    }

    override fun tryAddVoucher(
        notificationItem: InAppNotificationItem,
        addVoucherArea: VoucherSourceArea
    ) {
        // addVoucher returns Unit, so this let yields null only when voucherCode is null. An item
        // without a code therefore opens the voucher details instead of being added.
        if (notificationItem.voucherCode?.let { addVoucher(it, addVoucherArea, productModel.product.offer.id.toString()) } == null) {
            view.ifActive {
                onSeeDetailsVoucherClick(notificationItem)
            }
        }
    }

    /**
     * Gives an empty string when no tracking value was set.
     */
    override fun getStickyWalletTracking() = stickyWalletTracking.orEmpty()

    override fun tryAddVoucher(voucherModel: ResealedOfferVoucherModel) {
        // Same rule as the notification overload: null only when voucherCode is null, and then the
        // voucher's deeplink opens instead.
        if (voucherModel.voucherCode?.let {
                addVoucher(it, VoucherSourceArea.ResealedWidget, voucherModel.offerId)
            } == null) {
            view.ifActive {
                openDeeplinkUrl(voucherModel.voucherDeeplink)
            }
        }
    }

    private fun addVoucher(
        voucherCode: String,
        voucherSourceArea: VoucherSourceArea,
        offerId: String
    ) {
        // The voucher is added only when this check passes; a null currentUser goes through the
        // same check, and on failure the login screen opens instead.
        if (currentUser?.isLoggedIn().normalize()) {
            val refererProd = RefererProd.Builder()
                .product(productModel.product).build()
            val params = AddVoucherTask.Params(
                voucherCode = voucherCode,
                referer = refererProd.link,
                voucherSourceArea = voucherSourceArea,
                offerId = offerId
            )

            // A response that is not successful shows nothing; only an error shows a message,
            // which may itself be null.
            getAddVoucherTask().execute(KtDisposableSingleObserver(
                ({ if (it.isRequestSuccessful()) showAddVoucherMessage(null) }),
                ({ showAddVoucherMessage(it.message) })
            ), params)
        } else {
            view.ifActive { openLoginScreen() }
        }
    }

    /**
     * A null message means success, and it is passed together with the voucher-saved string
     * resource.
     */
    private fun showAddVoucherMessage(message: String?) {
        view.ifActive {
            showToast(
                    message, R.string.voucher_saved_successfuly_message
            )
        }
    }

    override fun onPermissionGranted(permissionCode: Int, data: Any?) {
        // No action needed on this screen
    }
}
