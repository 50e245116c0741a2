/*
 * Drives the regular shopping-cart screen: it loads the user, then the cart, turns the cart data
 * into view items, and handles edits to vendor lines, vouchers, loyalty points, services, buyback,
 * donations and favorites, most of them by running a use case and then reloading the cart. Control
 * goes from start() through an optional genius campaign apply to loadUserFromLocal,
 * processLoadUserResponse and loadCart, so userIsLoggedIn is set before any cart response is
 * handled. Most work goes through useCaseHandler with callbacks that toggle the loading indicator
 * and touch the view only while cartView.isActive. A few tasks take observer objects instead, and
 * onDestroy disposes them. Shared state includes the login flag, the remote-load flag that also
 * decides whether user vouchers are fetched or reused, the contextual error map, and the
 * companion-level cartReferer passed to product, accessory and favorite calls.
 */
package ro.calmero.android.cleancode.cart.presentation.presenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.google.firebase.perf.FirebasePerformance

import java.util.ArrayList
import java.util.LinkedHashMap

import org.greenrobot.eventbus.EventBus

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode._common.extensions.isExtraWarranty
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.usecase.UseCase
import ro.calmero.android.cleancode._common.usecase.UseCaseHandler
import ro.calmero.android.cleancode._common.utils.BaseRepositoryPresenter
import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback
import ro.calmero.android.cleancode._common.utils.EmagUseCaseCallback
import ro.calmero.android.cleancode._common.utils.EmptyUseCaseCallback
import ro.calmero.android.cleancode._common.utils.NetworkErrorsCallback
import ro.calmero.android.cleancode.cart.data.model.CartData
import ro.calmero.android.cleancode.cart.domain.usecase.AddExtraServicesTask
import ro.calmero.android.cleancode.cart.domain.usecase.ApplyGeniusCampaignTask
import ro.calmero.android.cleancode.cart.domain.usecase.ApplyVoucherBySeriesToCartTask
import ro.calmero.android.cleancode.cart.domain.usecase.DeleteLineSingleTask
import ro.calmero.android.cleancode.cart.domain.usecase.GetCartTask
import ro.calmero.android.cleancode.cart.domain.usecase.IsCartDataDirtyTask
import ro.calmero.android.cleancode.cart.domain.usecase.RemoveLoyaltyPointsFromCartTask
import ro.calmero.android.cleancode.cart.domain.usecase.RemoveServiceTask
import ro.calmero.android.cleancode.cart.domain.usecase.RemoveVoucherFromCartTask
import ro.calmero.android.cleancode.cart.domain.usecase.UpdateBuybackTask
import ro.calmero.android.cleancode.cart.domain.usecase.UpdateDonationTask
import ro.calmero.android.cleancode.cart.domain.usecase.UpdateServiceQuantityTask
import ro.calmero.android.cleancode.cart.domain.usecase.UpdateVendorLineQuantityTask
import ro.calmero.android.cleancode.cart.domain.utils.getLineSingleForProduct
import ro.calmero.android.cleancode.cart.domain.utils.getPrimaryProductConsideringBundle
import ro.calmero.android.cleancode.cart.presentation.ContractCartRegular
import ro.calmero.android.cleancode.cart.presentation.view.FragmentCartContainer
import ro.calmero.android.cleancode.cart.presentation.view.regular.viewholder.donation.CartDonationItemHolder
import ro.calmero.android.cleancode.cart.presentation.view.regular.viewholder.voucher.widget.CartVouchersWidgetItemHolder
import ro.calmero.android.cleancode.favorites.domain.usecase.AddRemoveProductsToFavoritesTask
import ro.calmero.android.cleancode.favorites.domain.usecase.IsProductFavoriteTask
import ro.calmero.android.cleancode.tracking.domain.usecase.PushStatsTask
import ro.calmero.android.cleancode.tracking.domain.usecase.SetParseKeyUserAuthenticateTask
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTask
import ro.calmero.android.cleancode.voucher.domain.usecase.GetUserVouchersTask
import ro.calmero.android.cleancode.voucher.domain.usecase.GetVouchersTask
import ro.calmero.android.cleancode.voucher.presentation.widget.VouchersWidgetListingItem
import ro.calmero.android.holders.LineSingle
import ro.calmero.android.holders.Message
import ro.calmero.android.holders.Notifications
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.ServiceItemsGroup
import ro.calmero.android.holders.User
import ro.calmero.android.holders.VendorLine
import ro.calmero.android.holders.WarrantyExtraInfo
import ro.calmero.android.interfaces.TrackableUserIntent
import ro.calmero.android.utils.CartUtils
import ro.calmero.android.utils.LogUtils
import ro.calmero.android.utils.Utils
import ro.calmero.android.utils.objects.events.UpdateCartCounterEvent
import ro.calmero.android.utils.objects.events.UserAuthenticateEvent
import ro.calmero.android.utils.objects.tracking.firebase.performance.AppPerformanceComponent
import ro.calmero.android.utils.objects.tracking.firebase.performance.FirebaseTrace

/**
 * Gets the view and all the use cases it runs through its constructor. The notification and
 * network-error callbacks go only to the base class, whose delegates (mCheckNotificationsDelegate,
 * mNetworkErrorsDelegate) back the delegate-based callbacks used below.
 */
class PresenterCartRegular(
    private val useCaseHandler: UseCaseHandler,
    private val cartView: ContractCartRegular.View,
    private val appPerformanceComponent: AppPerformanceComponent,
    checkNotificationsCallback: CheckNotificationsCallback,
    networkErrorsCallback: NetworkErrorsCallback,
    private val getCartTask: GetCartTask,
    private val getUserTask: GetUserTask,
    private val deleteLineSingleTask: DeleteLineSingleTask,
    private val updateVendorLineQuantityTask: UpdateVendorLineQuantityTask,
    private val getVouchersTask: GetVouchersTask,
    private val applyVoucherBySeriesToCartTask: ApplyVoucherBySeriesToCartTask,
    private val removeVoucherFromCartTask: RemoveVoucherFromCartTask,
    private val removeLoyaltyPointsFromCartTask: RemoveLoyaltyPointsFromCartTask,
    private val addExtraServicesTask: AddExtraServicesTask,
    private val removeServiceTask: RemoveServiceTask,
    private val updateServiceQuantityTask: UpdateServiceQuantityTask,
    private val updateBuybackTask: UpdateBuybackTask,
    private val updateDonationTask: UpdateDonationTask,
    private val addRemoveProductsToFavoritesTask: AddRemoveProductsToFavoritesTask,
    private val pushStatsTask: PushStatsTask,
    private val setParseKeyUserAuthenticateTask: SetParseKeyUserAuthenticateTask,
    private val applyGeniusCampaignTask: ApplyGeniusCampaignTask,
    private val trackUserIntent: TrackableUserIntent,
    private val args: FragmentCartContainer.Args,
    private val isCartDataDirtyTask: IsCartDataDirtyTask,
    private val isProductFavoriteTask: IsProductFavoriteTask,
    private val getUserVouchersTask: GetUserVouchersTask
) : BaseRepositoryPresenter(useCaseHandler, checkNotificationsCallback, networkErrorsCallback), ContractCartRegular.Presenter {

    // Holds the vendor line and primary product chosen when a services selection starts.
    // applySelectedServices reads it later, so selectServices or onAddServiceClick must set it
    // before the selection is applied.
    private var selectedWarrantyExtraInfo: WarrantyExtraInfo? = null
    // Set from the loaded user in processLoadUserResponse. It decides whether user vouchers are
    // fetched, whether addVoucher lists vouchers or shows the add form, and which checkout path
    // openNextScreen takes.
    private var userIsLoggedIn: Boolean = false
    // True until the first cart load finishes, with either success or error. start() applies the
    // genius campaign only while it is true.
    private var firstLoadCart = true
    // Passed as forceUpdate when the cart is loaded after the user, and read by getUserVouchers.
    // It is cleared after any cart load finishes and set again by openNextScreen, so the next
    // start() after leaving for checkout or login reloads the cart remotely.
    private var forceLoadCartFromRemote = true
    // Holds the widget built from the last remote user-vouchers fetch. It is re-added when the
    // cart is reloaded while forceLoadCartFromRemote is false, so vouchers are not fetched again.
    private var cachedVouchersWidgetListingItem: CartVouchersWidgetItemHolder? = null

    // Contextual error texts that CartUtils builds from the cart notifications, keyed by vendor
    // line id. The map is rebuilt on each non-empty cart, and selectProductWithErrorCheck looks
    // lines up in it.
    private var cachedCtxErrorsMap: Map<String, String> = mapOf()

    // Read from remote config on every access rather than cached, so openNextScreen sees the
    // current value.
    private val isEnabledGuestCheckout: Boolean
        get() = RemoteConfigInjection.provideRemoteConfigAdapter().getBoolean("is_guest_checkout_enabled")

    companion object {

        private val TAG = "PresenterCartRegular"

        // Lives in the companion, so all instances share it. Each successful cart load sets it
        // from the cart url, or to null when there is none, and it is passed as the referer to
        // product details, accessories and favorites.
        var cartReferer: String? = null
    }

    init {

        // Registers with the view at construction time, before any start() call.
        this.cartView.setPresenter(this)
    }


    override fun start() {

        // This performance trace covers the body of start() and is stopped when start() returns.
        val trace = FirebasePerformance.startTrace("tech_cart_regular_presenter_start")

        val geniusCampaignId = args.geniusCampaignId

        // The campaign is applied only on the first load and only when the arguments carry a
        // campaign id. Success and failure both go on to load the user, so a failed campaign never
        // keeps the cart from loading.
        if (firstLoadCart && geniusCampaignId != null) {

            applyGeniusCampaignTask.execute(
                KtDisposableCompletableObserver(
                    onComplete = { loadUserFromLocal() },
                    onError = { loadUserFromLocal() }),
                ApplyGeniusCampaignTask.Params(geniusCampaignId, args.geniusVoucher)
            )
        } else {
            loadUserFromLocal()
        }

        trace.stop()
    }

    private fun loadUserFromLocal() {

        // forceUpdate = false asks for the user without forcing an update.
        val requestValues = GetUserTask.RequestValues(forceUpdate = false)

        val responseCallback = object : UseCase.UseCaseCallback<GetUserTask.ResponseValue> {

            override fun onSuccess(response: GetUserTask.ResponseValue) {

                if (cartView.isActive) {
                    cartView.setLoadingIndicator(false)
                }

                val user = response.response.data
                // The user data may be null; processLoadUserResponse treats null as a user who is
                // not logged in.
                processLoadUserResponse(user)
            }

            override fun onError(failReason: Throwable?) {

                if (cartView.isActive) {
                    cartView.setLoadingIndicator(false)
                }

                // A failed user load is handled like a logged-out user, so the cart still loads.
                processLoadUserResponse(null)
            }
        }

        if (cartView.isActive) {
            cartView.setLoadingIndicator(true)
        }

        useCaseHandler.execute(getUserTask, requestValues, responseCallback)
    }

    private fun processLoadUserResponse(user: User?) {

        // Must be set before loadCart runs, because processCartResponse and openNextScreen read it
        // when the cart response arrives.
        userIsLoggedIn = Utils.isValidLoggedInUser(user)

        // Both calls also run for a null user, so listeners and the task are told about the
        // logged-out state too.
        sendUserAuthenticateEvent(user)
        setParseKeyUserAuthenticate(user)

        if (cartView.isActive) {
            // Uses forceLoadCartFromRemote, which is true on the first start and after
            // openNextScreen, and false after other loads.
            loadCart(forceLoadCartFromRemote)
        }
    }

    // Public reload used after edits with forceUpdate = true. It shows the loading UI and fills
    // the list. The flags and the cart_load trace are updated whether or not the view is active.
    override fun loadCart(forceUpdate: Boolean) {

        val responseCallback = object : UseCase.UseCaseCallback<GetCartTask.ResponseValue> {

            override fun onSuccess(responseValue: GetCartTask.ResponseValue) {

                if (cartView.isActive) {

                    val cartResponse = responseValue.response

                    // The blackout check runs before the item holders are built from the same
                    // response.
                    cartView.checkForBlackoutError(cartResponse)

                    val cartData = cartResponse.data

                    cartReferer = if (cartData?.url != null) cartData.url?.formattedUrl else null

                    processCartResponse(cartResponse.data, cartResponse.notifications)

                    // The cart counter gets totalProducts, or 0 when the response has no data; the
                    // error path also posts 0.
                    sendUpdateCartCountEvent(cartResponse.data?.totalProducts ?: 0)
                }

                // Clearing these flags after processCartResponse means getUserVouchers, which runs
                // inside it, still sees forceLoadCartFromRemote as true on the first load and
                // fetches vouchers remotely.
                forceLoadCartFromRemote = false
                firstLoadCart = false

                // The cart_load trace is stopped on both the success and the error path.
                appPerformanceComponent.stopTracing(FirebaseTrace.cart_load)
            }

            override fun onError(failReason: Throwable?) {
                if (cartView.isActive) {
                    processCartResponse(null, null)
                    sendUpdateCartCountEvent(0)
                }

                forceLoadCartFromRemote = false
                firstLoadCart = false

                appPerformanceComponent.stopTracing(FirebaseTrace.cart_load)
            }
        }

        loadCart(responseCallback, forceUpdate, showLoadingUI = true)
    }

    // A non-null cart that is not empty and yields at least one holder shows the products. A
    // non-null cart that is empty, or yields no holders, shows the empty view with the cart's
    // emptyMessage. A null cart from an error or missing data shows the empty view with no
    // message.
    private fun processCartResponse(cart: CartData?, cartNotifications: Notifications?) {

        if (cart != null) {

            val cartItemHolders = CartUtils.getCartItemHolders(cart, cartNotifications)

            if (!cart.isEmpty && cartItemHolders.isNotEmpty()) {

                // Rebuilt only for a cart with products, from the same notifications used to build
                // the holders.
                cachedCtxErrorsMap = CartUtils.createContextualErrorsMap(cartNotifications)

                if (cartView.isActive) {
                    cartView.showCartProducts(cartItemHolders)
                }

                if (userIsLoggedIn) {
                    // Runs after showCartProducts, so the vouchers widget is added to a list that
                    // is already displayed.
                    getUserVouchers()
                }

            } else {
                if (cartView.isActive) {
                    cartView.showEmptyCart(cart.emptyMessage, userIsLoggedIn)
                }
            }

            if (cartItemHolders != null) {
                return
            }
        }

        if (cartView.isActive) {
            cartView.showEmptyCart(null, userIsLoggedIn)
        }
    }

    // Fetches remotely only while forceLoadCartFromRemote is true; otherwise it re-adds the cached
    // widget. For example, on the first load the flag is true and the vouchers are fetched; after
    // removeVoucher reloads with forceUpdate = true, the flag is already false and the cached
    // widget is shown again.
    private fun getUserVouchers() {

        if (forceLoadCartFromRemote) {

            getUserVouchersTask.execute(
                KtDisposableSingleObserver(
                    onSuccess = { vouchers ->
                        if (vouchers.isNotEmpty()) {
                            if (cartView.isActive) {

                                val vouchersWidgetListingItem = CartVouchersWidgetItemHolder(
                                    VouchersWidgetListingItem(
                                        vouchers = vouchers
                                    )
                                )

                                cartView.addVouchersWidgetItem(vouchersWidgetListingItem)
                                // The cache is filled only when the view was active and the widget
                                // was actually added.
                                cachedVouchersWidgetListingItem = vouchersWidgetListingItem
                            }
                        }
                    }
                ),
                GetUserVouchersTask.Params.default
            )
        } else {

            val vouchersWidgetListingItem = cachedVouchersWidgetListingItem

            if (vouchersWidgetListingItem != null && cartView.isActive) {
                cartView.addVouchersWidgetItem(vouchersWidgetListingItem)
            }
        }
    }

    // Deletes the vendor line with the given id. On success it hides the spinner and reloads the
    // cart with forceUpdate. On error only the spinner is hidden, so the list stays as shown.
    override fun removeVendorLine(vendorLineId: String, line: LineSingle?) {

        val requestValues = DeleteLineSingleTask.RequestValues(vendorLineId)

        val responseCallback = object : UseCase.UseCaseCallback<UseCase.ResponseValue> {

            override fun onSuccess(response: UseCase.ResponseValue) {

                if (cartView.isActive) {
                    cartView.setLoadingIndicator(false)

                    loadCart(true)
                }
            }

            override fun onError(failReason: Throwable?) {

                if (cartView.isActive) {
                    cartView.setLoadingIndicator(false)
                }
            }
        }

        if (cartView.isActive) {
            cartView.setLoadingIndicator(true)
        }

        useCaseHandler.execute(deleteLineSingleTask, requestValues, responseCallback)
    }

    override fun updateVendorLineQuantity(vendorLineId: String, quantity: Int) {

        val requestValues = UpdateVendorLineQuantityTask.RequestValues(vendorLineId, quantity)

        // This callback type receives the base-class notification and network-error delegates;
        // this presenter only overrides its success and error hooks.
        val responseCallback = object : EmagUseCaseCallback<UpdateVendorLineQuantityTask.ResponseValue>(
            mCheckNotificationsDelegate,
            mNetworkErrorsDelegate
        ) {

            public override fun onSuccessCalled(response: UpdateVendorLineQuantityTask.ResponseValue) {

                if (cartView.isActive) {

                    cartView.setLoadingIndicator(false)

                    val quantityResponse = response.response.data

                    // The cart is reloaded only when the response has data and isSuccess is true;
                    // otherwise the spinner is hidden and the current list stays.
                    if (quantityResponse != null && quantityResponse.isSuccess) {
                        loadCart(true)
                    }
                }
            }

            public override fun onErrorCalled(failReason: Throwable?) {

                if (cartView.isActive) {
                    cartView.setLoadingIndicator(false)
                }
            }
        }

        if (cartView.isActive) {
            cartView.setLoadingIndicator(true)
        }

        useCaseHandler.execute(updateVendorLineQuantityTask, requestValues, responseCallback)
    }

    // Logged-in users first get their voucher list so they can pick one; guests go straight to the
    // add-new-voucher form.
    override fun addVoucher() {

        if (userIsLoggedIn) {
            getVouchers()
        } else {
            cartView.showAddNewVoucher()
        }
    }

    // Loads the user's vouchers with default request values, and processGetVouchers picks the
    // screen to show.
    private fun getVouchers() {

        val responseCallback = object : EmagUseCaseCallback<GetVouchersTask.ResponseValue>(mCheckNotificationsDelegate, mNetworkErrorsDelegate) {

            public override fun onSuccessCalled(responseValue: GetVouchersTask.ResponseValue) {

                if (cartView.isActive) {
                    cartView.setLoadingIndicator(false)

                    processGetVouchers(responseValue)
                }
            }

            public override fun onErrorCalled(failReason: Throwable?) {

                if (cartView.isActive) {

                    cartView.setLoadingIndicator(false)
                }
            }
        }

        if (cartView.isActive) {
            cartView.setLoadingIndicator(true)
        }

        useCaseHandler.execute(getVouchersTask, GetVouchersTask.RequestValues(), responseCallback)
    }

    // Applies a voucher typed in by series and reloads the cart with forceUpdate on success.
    // Notifications in the response also drive the add-voucher form through
    // processApplyVoucherNotifications.
    override fun applyVoucherBySeries(voucherSeries: String) {

        val requestValues = ApplyVoucherBySeriesToCartTask.RequestValues(voucherSeries)

        val responseCallback = object : EmagUseCaseCallback<ApplyVoucherBySeriesToCartTask.ResponseValue>(mCheckNotificationsDelegate, mNetworkErrorsDelegate) {

            public override fun onSuccessCalled(response: ApplyVoucherBySeriesToCartTask.ResponseValue) {

                if (cartView.isActive) {

                    cartView.setLoadingIndicator(false)

                    loadCart(true)
                }
            }

            public override fun onErrorCalled(failReason: Throwable?) {

                if (cartView.isActive) {
                    cartView.setLoadingIndicator(false)
                }
            }

            override fun checkForNotifications(notifications: Notifications) {
                // Calling super first keeps the default notification handling; the contextual
                // error is then routed to the add-voucher form.
                super.checkForNotifications(notifications)

                processApplyVoucherNotifications(notifications)
            }
        }

        if (cartView.isActive) {
            cartView.setLoadingIndicator(true)
        }

        useCaseHandler.execute(applyVoucherBySeriesToCartTask, requestValues, responseCallback)
    }

    // Shows the first contextual error inside the add-voucher form, or closes the form when there
    // is none. For example, errors [alert "Server", contextual "", contextual "Invalid code"] show
    // "Invalid code", while only non-contextual errors close the form.
    private fun processApplyVoucherNotifications(notifications: Notifications?) {

        if (cartView.isActive) {

            var errorMessage: String? = null

            errorMessage = getFirstValidContextualErrorMessage(notifications)

            if (errorMessage != null) {

                cartView.showAddNewVoucherContextualError(errorMessage)

            } else {
                cartView.hideAddNewVoucher()
            }
        }
    }

    /**
     * This method returns the first actual error message that shall be displayed
     * out of the error message list.
     */
    private fun getFirstValidContextualErrorMessage(notifications: Notifications?): String? {

        // Null notifications or an empty error list return null, which closes the add-voucher
        // form.
        if (notifications == null) {
            return null
        }

        val errorMessages = notifications.error
        if (errorMessages == null || errorMessages.size <= 0) {
            return null
        }

        // The return inside this inline forEach leaves the whole method, so scanning stops at the
        // first match.
        errorMessages.forEach {
            // return first contextual message
            if (it != null && isContextualAndValid(it)) {
                return it.message
            }
        }

        return null
    }

    private fun isContextualAndValid(message: Message): Boolean {

        // A message without a type is never contextual. The "contextual" comparison is exact and
        // case-sensitive, and an empty or null text also fails.
        val type = message.type ?: return false

        return "contextual" == type && !(message.message.isNullOrEmpty())
    }

    // Re-reads the cart without forcing an update and without a spinner to get the current loyalty
    // points. If the cart load fails, the error is only logged and the view is not told.
    override fun addOrModifyLoyaltyPoints() {

        val responseCallback = object : UseCase.UseCaseCallback<GetCartTask.ResponseValue> {

            override fun onSuccess(responseValue: GetCartTask.ResponseValue) {

                if (cartView.isActive) {

                    val cartData = responseValue.response.data

                    if (cartData != null) {
                        val loyaltyPoints = cartData.loyaltyPoints
                        if (loyaltyPoints != null) {
                            // The selection is shown only when the cart has data and loyaltyPoints
                            // is non-null; otherwise nothing visible happens.
                            cartView.showLoyaltyPointsSelection(loyaltyPoints)
                        }
                    }
                }
            }

            override fun onError(failReason: Throwable?) {

                LogUtils.LOGE(TAG, "addOrModifyLoyaltyPoints called with onError for GetCartTask!")
            }
        }

        loadCart(responseCallback, forceUpdate = false, showLoadingUI = false)
    }

    // Removes the loyalty points applied to the cart. Unlike the other edits, success is judged by
    // the response code through Utils.isRequestSuccessful, not by an isSuccess flag in the data.
    override fun removeLoyaltyPoints() {

        val responseCallback = object : EmagUseCaseCallback<RemoveLoyaltyPointsFromCartTask.ResponseValue>(mCheckNotificationsDelegate, mNetworkErrorsDelegate) {

            override fun onSuccessCalled(responseValue: RemoveLoyaltyPointsFromCartTask.ResponseValue) {

                if (cartView.isActive) {

                    cartView.setLoadingIndicator(false)

                    val cartResponse = responseValue.response

                    if (Utils.isRequestSuccessful(cartResponse.code)) {

                        loadCart(true)
                    }
                }
            }

            override fun onErrorCalled(failReason: Throwable?) {

                if (cartView.isActive) {

                    cartView.setLoadingIndicator(false)
                }
            }
        }

        if (cartView.isActive) {
            cartView.setLoadingIndicator(true)
        }

        useCaseHandler.execute(
            removeLoyaltyPointsFromCartTask,
            RemoveLoyaltyPointsFromCartTask.RequestValues(),
            responseCallback
        )
    }

    // Reloads the cart with forceUpdate once the loyalty selection has been applied elsewhere.
    override fun onLoyaltyApplied() {
        loadCart(true)
    }

    // Chooses the screen from the voucher list. A null or empty list, or a list where
    // getOnlyValidVouchers keeps nothing, opens the add-new-voucher form. For example, three
    // vouchers with one valid open the voucher selection, and three with none valid open the add
    // form.
    private fun processGetVouchers(responseValue: GetVouchersTask.ResponseValue) {

        val vouchersResponse = responseValue.response
        val vouchers = vouchersResponse.data?.vouchersList

        if (vouchers != null && vouchers.size > 0) {

            if (!Utils.getOnlyValidVouchers(vouchers).isEmpty()) {

                cartView.showVoucherSelection()
            } else {

                cartView.showAddNewVoucher()
            }
        } else {

            cartView.showAddNewVoucher()
        }
    }

    // Removes the voucher identified by its hash and reloads the cart with forceUpdate when the
    // data reports isSuccess.
    override fun removeVoucher(voucherHash: String) {

        val requestValues = RemoveVoucherFromCartTask.RequestValues(voucherHash)

        val responseCallback = object : EmagUseCaseCallback<RemoveVoucherFromCartTask.ResponseValue>(mCheckNotificationsDelegate, mNetworkErrorsDelegate) {

            public override fun onSuccessCalled(response: RemoveVoucherFromCartTask.ResponseValue) {

                if (cartView.isActive) {
                    cartView.setLoadingIndicator(false)

                    val voucherData = response.response.data

                    if (voucherData != null && voucherData.isSuccess) {
                        loadCart(true)
                    }
                }
            }

            public override fun onErrorCalled(failReason: Throwable?) {

                if (cartView.isActive) {
                    cartView.setLoadingIndicator(false)
                }
            }
        }

        cartView.setLoadingIndicator(true)

        useCaseHandler.execute(removeVoucherFromCartTask, requestValues, responseCallback)
    }

    // Removes one service from a vendor line and reloads the cart with forceUpdate when the
    // response data reports isSuccess.
    override fun removeService(vendorLineId: String, serviceId: String) {


        val requestValues = RemoveServiceTask.RequestValues(vendorLineId, serviceId)

        val responseCallback = object : EmagUseCaseCallback<RemoveServiceTask.ResponseValue>(mCheckNotificationsDelegate, mNetworkErrorsDelegate) {

            public override fun onSuccessCalled(response: RemoveServiceTask.ResponseValue) {

                if (cartView.isActive) {
                    cartView.setLoadingIndicator(false)

                    val deleteServiceData = response.response.data

                    if (deleteServiceData != null && deleteServiceData.isSuccess) {
                        loadCart(true)
                    }
                }
            }

            public override fun onErrorCalled(failReason: Throwable?) {

                if (cartView.isActive) {
                    cartView.setLoadingIndicator(false)
                }
            }
        }

        if (cartView.isActive) {
            cartView.setLoadingIndicator(true)
        }

        useCaseHandler.execute(removeServiceTask, requestValues, responseCallback)
    }

    // Sets a service's quantity on a vendor line and reloads the cart only when the response data
    // reports isSuccess.
    override fun updateServiceQuantity(vendorLineId: String, serviceId: String, quantity: Int) {


        val requestValues = UpdateServiceQuantityTask.RequestValues(vendorLineId, serviceId, quantity)

        val responseCallback = object : EmagUseCaseCallback<UpdateServiceQuantityTask.ResponseValue>(mCheckNotificationsDelegate, mNetworkErrorsDelegate) {

            public override fun onSuccessCalled(response: UpdateServiceQuantityTask.ResponseValue) {

                if (cartView.isActive) {

                    cartView.setLoadingIndicator(false)

                    val updateServiceQuantityData = response.response.data

                    if (updateServiceQuantityData != null && updateServiceQuantityData.isSuccess) {

                        loadCart(true)
                    }
                }
            }

            public override fun onErrorCalled(failReason: Throwable?) {

                if (cartView.isActive) {
                    cartView.setLoadingIndicator(false)
                }
            }
        }

        if (cartView.isActive) {
            cartView.setLoadingIndicator(true)
        }

        useCaseHandler.execute(updateServiceQuantityTask, requestValues, responseCallback)
    }

    // Stores the target line and then applies the given groups directly, without opening the
    // services selection screen.
    override fun onAddServiceClick(services: List<ServiceItemsGroup>, vendorLineId: String, lineSingleProductId: String) {

        selectedWarrantyExtraInfo = WarrantyExtraInfo.create(vendorLineId, lineSingleProductId)

        applySelectedServices(services)
    }

    override fun onOtherRecommendationsClick(productId: String?) {

        if (cartView.isActive) {

            // Passes the shared cartReferer together with the product id, which may be null.
            cartView.showProductAccessories(cartReferer, productId)
        }
    }

    // Turns buyback for an item on a vendor line on or off, and reloads the cart with forceUpdate
    // on a successful response.
    override fun updateBuyback(vendorLineId: String, itemId: String, isBuybackChecked: Boolean) {

        val requestValues = UpdateBuybackTask.RequestValues(vendorLineId, itemId, isBuybackChecked)

        val responseCallback = object : EmagUseCaseCallback<UpdateBuybackTask.ResponseValue>(mCheckNotificationsDelegate, mNetworkErrorsDelegate) {

            public override fun onSuccessCalled(response: UpdateBuybackTask.ResponseValue) {

                if (cartView.isActive) {

                    cartView.setLoadingIndicator(false)

                    val updateBuybackData = response.response.data

                    if (updateBuybackData != null && updateBuybackData.isSuccess) {

                        loadCart(true)
                    }
                }
            }

            public override fun onErrorCalled(failReason: Throwable?) {

                if (cartView.isActive) {
                    cartView.setLoadingIndicator(false)
                }
            }
        }

        if (cartView.isActive) {
            cartView.setLoadingIndicator(true)
        }

        useCaseHandler.execute(updateBuybackTask, requestValues, responseCallback)
    }

    // Checks by partNumberKey whether the product is already a favorite. If it is, a message is
    // shown. If it is not, or if the check fails, the product is added anyway.
    override fun addToWishlist(product: Product, ref: String?){

        val observer = KtDisposableSingleObserver(
            onSuccess = { isFavorite ->
                if (!isFavorite) {
                    addProductToFavorites(product, ref)
                } else {
                    if (cartView.isActive) {
                        cartView.showAlreadyInFav()
                    }
                }
            },
            onError = {
                addProductToFavorites(product, ref)
            }
        )
        val params = IsProductFavoriteTask.Params(product.partNumberKey)
        isProductFavoriteTask.execute(observer, params)
    }

    // Adds a single product to the wishlist with the shared cartReferer and the given ref. Success
    // only hides the spinner; an error also shows the add-to-favorites error toast.
    private fun addProductToFavorites(product: Product, ref: String?) {
        if (cartView.isActive) {
            cartView.setLoadingIndicator(true)
        }

        addRemoveProductsToFavoritesTask.execute(
            KtDisposableCompletableObserver(onComplete = {
                if (cartView.isActive) {
                    cartView.setLoadingIndicator(false)
                }
            },
                onError = {
                    if (cartView.isActive) {
                        cartView.setLoadingIndicator(false)
                        cartView.showToastError(R.string.error_add_to_favs)
                    }
                }
            ),
            AddRemoveProductsToFavoritesTask.Params(
                isWishlist = true,
                links = null,
                products = listOf(product),
                referer = cartReferer,
                ref = ref
            )
        )

    }

    // A vendor line with a cached contextual error shows that error instead of opening the
    // product. For example, with the map {"vl1" -> "Unavailable"}, selecting vl1 shows the alert,
    // while any other line goes on to selectProduct.
    override fun selectProductWithErrorCheck(vendorLineId: String, productPnk: String?) {

        val ctxErrorMessage = cachedCtxErrorsMap[vendorLineId]

        if (ctxErrorMessage != null) {

            cartView.showAlertError(ctxErrorMessage)

        } else {

            selectProduct(productPnk)
        }
    }

    // A null donation line is ignored. Otherwise removal goes through the regular vendor-line
    // delete, using the line id and its primary product (considering bundles).
    override fun removeDonation(donationVendorLine: VendorLine?) {

        if (donationVendorLine != null) {

            removeVendorLine(donationVendorLine.id, donationVendorLine.getPrimaryProductConsideringBundle())
        }
    }

    override fun updateDonation(donationItemHolder: CartDonationItemHolder, withValue: Int) {

        // A value of zero or below removes the donation line; for example, 0 or -5 remove it,
        // while 10 updates the donation to 10.
        if (withValue <= 0) {

            removeDonation(donationItemHolder.item.vendorLine)

        } else {

            doUpdateDonation(withValue)
        }
    }

    // Sends the new donation value. On success it shows the product_add_success string through
    // showToastError and reloads the cart. On failure the view resets its donation value and shows
    // the generic error.
    private fun doUpdateDonation(withValue: Int) {

        val responseCallback = object : UseCase.UseCaseCallback<UseCase.ResponseValue> {

            override fun onSuccess(responseValue: UseCase.ResponseValue) {

                if (cartView.isActive) {
                    cartView.setLoadingIndicator(false)

                    cartView.showToastError(R.string.product_add_success)

                    // refresh the cart to display the updated values
                    loadCart(true)
                }
            }

            override fun onError(failReason: Throwable?) {

                if (cartView.isActive) {
                    cartView.setLoadingIndicator(false)

                    cartView.resetDonationValue()

                    cartView.showToastError(R.string.error)
                }
            }
        }

        if (cartView.isActive) {
            cartView.setLoadingIndicator(true)
        }

        useCaseHandler.execute(
            updateDonationTask,
            UpdateDonationTask.RequestValues(withValue),
            responseCallback
        )
    }

    // A null or empty pnk is only logged, and no product screen opens.
    override fun selectProduct(productPnk: String?) {

        if (!productPnk.isNullOrEmpty()) {

            cartView.showProductDetails(productPnk, cartReferer)
        } else {

            LogUtils.LOGE(TAG, "Invalid pnk (empty)")
        }
    }

    // Re-reads the cart without forcing an update and without a spinner, just before leaving. The
    // first error notification blocks checkout with an alert; otherwise the cart data and
    // notifications are bundled for the next screen.
    override fun onClickContinueBtn() {

        loadCart(object : UseCase.UseCaseCallback<GetCartTask.ResponseValue> {

            override fun onSuccess(responseValue: GetCartTask.ResponseValue) {

                if (cartView.isActive) {

                    val alertNotification = responseValue.response.notifications

                    val errorMessage = alertNotification?.let {
                        Utils.getFirstErrorFromNotifications(it)?.message
                    }

                    if (errorMessage != null) {

                        cartView.showAlertError(errorMessage)

                    } else {

                        openNextScreen(createBundleForCheckoutScreen(responseValue))
                    }
                }
            }

            override fun onError(failReason: Throwable?) {

                if (cartView.isActive) {

                    cartView.showToastError(R.string.error)
                }

                LogUtils.LOGE(TAG, "onClickContinueBtn called with onError for GetCartTask!")
            }
        }, forceUpdate = false, showLoadingUI = false)
    }

    // Logged-in users go to checkout delivery, guests go to guest login when guest checkout is
    // enabled, and otherwise the login screen opens. Order initiation is tracked only on the first
    // two paths. The flag is raised on every path, so returning to the cart reloads it remotely.
    private fun openNextScreen(bundle: Bundle?) {

        if (userIsLoggedIn) {

            trackUserIntent.trackAfterCartIntention("authenticated")

            trackOrderInitiated()

            cartView.showCheckoutDelivery(bundle)

        } else if (isEnabledGuestCheckout) {

            trackUserIntent.trackGuestCheckoutEnabled(true)
            trackUserIntent.trackAfterCartIntention("guest")
            trackOrderInitiated()

            cartView.showCheckoutGuestLogin(bundle)

        } else {

            trackUserIntent.trackGuestCheckoutEnabled(false)
            trackUserIntent.trackAfterCartIntention("login")
            cartView.showLogin()
        }

        forceLoadCartFromRemote = true
    }

    // Both values are stored as Serializable under the keys "cart_data" and "cart_notifications",
    // which the receiving screen must read back under the same keys.
    private fun createBundleForCheckoutScreen(responseValue: GetCartTask.ResponseValue): Bundle {

        val bundle = Bundle()

        val cartResponse = responseValue.response

        bundle.putSerializable("cart_data", cartResponse.data)
        bundle.putSerializable("cart_notifications", cartResponse.notifications)

        return bundle
    }

    // Wraps GetCartTask so that the spinner is shown before the request and hidden after it when
    // showLoadingUI is set. The caller's callback is always invoked, even when the view is
    // inactive, so callers do their own isActive checks. The request carries forceUpdate and
    // args.regularRef.
    private fun loadCart(useCaseCallback: UseCase.UseCaseCallback<GetCartTask.ResponseValue>, forceUpdate: Boolean, showLoadingUI: Boolean) {

        if (showLoadingUI) {
            cartView.setLoadingIndicator(true)
        }

        val responseCallback = object : UseCase.UseCaseCallback<GetCartTask.ResponseValue> {

            override fun onSuccess(response: GetCartTask.ResponseValue) {

                if (showLoadingUI && cartView.isActive) {
                    cartView.setLoadingIndicator(false)
                }

                useCaseCallback.onSuccess(response)
            }

            override fun onError(failReason: Throwable?) {

                if (showLoadingUI && cartView.isActive) {
                    cartView.setLoadingIndicator(false)
                }

                useCaseCallback.onError(failReason)
            }
        }

        useCaseHandler.execute(getCartTask, GetCartTask.RequestValues(forceUpdate, args.regularRef), responseCallback)
    }

    // Stores the target line before opening the selection screen; the chosen groups come back
    // later through result() and are applied with this stored line.
    override fun selectServices(vendorLineId: String, primaryProductId: String, availableServices: List<ServiceItemsGroup>) {

        selectedWarrantyExtraInfo = WarrantyExtraInfo.create(vendorLineId, primaryProductId)

        cartView.showServicesSelection(vendorLineId, availableServices)
    }

    override fun result(requestCode: Int, resultCode: Int, intent: Intent?) {

        // Only RESULT_OK results are handled; cancelled or failed results and unknown request
        // codes do nothing.
        if (resultCode == Activity.RESULT_OK) {

            when (requestCode) {

                // services selection result
                3255 -> {
                    val clone = intent?.getSerializableExtra("extra_services")

                    val selectedItems = clone as ArrayList<ServiceItemsGroup>

                    // Applies the returned groups to the line stored earlier by selectServices.
                    applySelectedServices(selectedItems)
                }

                120 -> {
                    // This request code only triggers a forced cart reload.
                    loadCart(true)
                }
            }
        }
    }

    override fun isCartDataDirty(): Boolean {
        // Runs the task directly and returns its answer on the calling thread, without
        // useCaseHandler or a callback.
        return isCartDataDirtyTask.executeUseCase()
    }

    // Disposes the four tasks run with observers and stops all traces. Callbacks from tasks run
    // through useCaseHandler rely on the cartView.isActive checks instead.
    override fun onDestroy() {

        isProductFavoriteTask.dispose()
        addRemoveProductsToFavoritesTask.dispose()
        getUserVouchersTask.dispose()
        applyGeniusCampaignTask.dispose()

        appPerformanceComponent.stopAllTracing()
    }

    // Re-reads the cart without forcing an update and without a spinner, to find the stored line's
    // current services and quantity. If the stored info is missing or invalid, or no line matches
    // the primary product, nothing is sent and nothing is shown. A failed cart load shows the
    // generic error.
    private fun applySelectedServices(selectionServiceItemsGroups: List<ServiceItemsGroup>) {

        loadCart(object : UseCase.UseCaseCallback<GetCartTask.ResponseValue> {

            override fun onSuccess(responseValue: GetCartTask.ResponseValue) {

                val warrantyExtraInfo = selectedWarrantyExtraInfo

                if (warrantyExtraInfo != null && isValid(warrantyExtraInfo)) {

                    val cartData = responseValue.response.data

                    val primaryProductId = warrantyExtraInfo.primaryProductId
                    val line = cartData.getLineSingleForProduct(primaryProductId)

                    if (line != null) {

                        val vendorLineId = warrantyExtraInfo.vendorLineId
                        val primaryProdId = warrantyExtraInfo.primaryProductId

                        addExtraServices(vendorLineId, primaryProdId, buildExtraServicesMap(selectionServiceItemsGroups, line))
                    }
                }
            }

            override fun onError(failReason: Throwable?) {

                if (cartView.isActive) {

                    cartView.showToastError(R.string.error)
                }

                LogUtils.LOGE(TAG, "applySelectedServices called with onError for GetCartTask!")
            }
        }, forceUpdate = false, showLoadingUI = false)
    }

    // Builds form-style keys for every service on the line, not just the selected ones. For
    // example, with groups [11, 12] and [21], selected id 12 and a line quantity of 2, the result
    // is services[0]={11,0}, services[1]={12,2}, services[2]={21,0}. The LinkedHashMap keeps that
    // order.
    private fun buildExtraServicesMap(selectionServiceItemsGroups: List<ServiceItemsGroup>, line: LineSingle): LinkedHashMap<String, Int?> {

        val lineSingleGroups = line.services

        val extraServices = LinkedHashMap<String, Int?>()

        // Groups with no selected item contribute no id, so all of their services are sent with
        // quantity 0.
        val selectServiceIdsArray = selectionServiceItemsGroups.mapNotNull {
            it.selectedItem?.id
        }.toIntArray()

        // A single counter runs across all groups, so indexes continue from one group to the next
        // instead of restarting at 0.
        var arrayIndex = 0
        lineSingleGroups?.forEachIndexed { groupIndex, vendorGroup ->
            vendorGroup.items?.forEachIndexed { itemIndex, serviceItem ->
                val serviceId = serviceItem.id
                val serviceQuantity = if (selectServiceIdsArray.contains(serviceId)) {

                    // A push-stats event is sent for each selected service in an extra-warranty
                    // group, using the item's position within its group, and only when the line
                    // has an itemId.
                    if (lineSingleGroups[groupIndex].isExtraWarranty()) {
                        line.itemId?.let { sendEventToPushStats(it, itemIndex) }
                    }

                    // A selected service takes the line's quantity; an unselected one keeps its
                    // key with quantity 0.
                    line.quantity

                } else {
                    0 // 0 = delete
                }
                extraServices["services[" + arrayIndex + "][id]"] = serviceId
                extraServices["services[" + arrayIndex + "][qty]"] = serviceQuantity

                arrayIndex++
            }
        }

        return extraServices
    }

    private fun setParseKeyUserAuthenticate(user: User?) {

        // The empty callback means the result and any error are ignored.
        useCaseHandler.execute(setParseKeyUserAuthenticateTask, SetParseKeyUserAuthenticateTask.RequestValues(user), EmptyUseCaseCallback())
    }

    // Sends the services map for the given vendor line and product, and reloads the cart with
    // forceUpdate on success; on error only the spinner is hidden.
    private fun addExtraServices(vendorLineId: String, primaryProductId: String, extraServices: Map<String, Int?>) {

        val requestValues = AddExtraServicesTask.RequestValues(vendorLineId, primaryProductId, extraServices)

        val responseCallback = object : EmagUseCaseCallback<AddExtraServicesTask.ResponseValue>(mCheckNotificationsDelegate, mNetworkErrorsDelegate) {

            public override fun onSuccessCalled(response: AddExtraServicesTask.ResponseValue) {

                if (cartView.isActive) {

                    cartView.setLoadingIndicator(false)

                    loadCart(true)
                }
            }

            public override fun onErrorCalled(failReason: Throwable?) {

                if (cartView.isActive) {
                    cartView.setLoadingIndicator(false)
                }
            }
        }

        if (cartView.isActive) {
            cartView.setLoadingIndicator(true)
        }

        useCaseHandler.execute(addExtraServicesTask, requestValues, responseCallback)
    }

    private fun isValid(warrantyExtraInfo: WarrantyExtraInfo): Boolean {

        // Both ids must be non-null and non-empty; a WarrantyExtraInfo with either one blank is
        // skipped by applySelectedServices.
        val vendorLineIdValid = !warrantyExtraInfo.vendorLineId.isNullOrEmpty()
        val primaryProductIdValid = !warrantyExtraInfo.primaryProductId.isNullOrEmpty()

        return vendorLineIdValid && primaryProductIdValid
    }

    /**
     * Tracks the order initiation with the current cart data
     */
    private fun trackOrderInitiated() {

        // Loads the cart again without forcing an update and without a spinner, and tracks only
        // when data is present. Errors are dropped silently so that tracking never blocks
        // navigation.
        val responseCallback = object : UseCase.UseCaseCallback<GetCartTask.ResponseValue> {

            override fun onSuccess(response: GetCartTask.ResponseValue) {

                val cartData = response.response.data

                if (cartData != null) {
                    trackUserIntent.trackOrderInitiated(cartData)
                }
            }

            override fun onError(failReason: Throwable?) {

            }
        }

        loadCart(responseCallback, forceUpdate = false, showLoadingUI = false)
    }

    /**
     * Sends the event to push stats for extra warranty service
     *
     * @param productId                [String]
     * @param selectedWarrantyPosition [Integer]
     */
    private fun sendEventToPushStats(productId: String, selectedWarrantyPosition: Int) {
        // The label is built from the "checkout" context, the line's item id and the selected
        // warranty position, and the push result is ignored.
        val customLabel =
            Utils.buildWarrantyPushStatsRef("checkout", productId, selectedWarrantyPosition)
        useCaseHandler.execute(pushStatsTask, PushStatsTask.RequestValues(customLabel, null), EmptyUseCaseCallback())
    }

    /**
     * [UserAuthenticateEvent]
     *
     * @param user
     */
    private fun sendUserAuthenticateEvent(user: User?) {
        // Posted on the default EventBus, so any registered subscriber receives the user, which
        // may be null.
        EventBus.getDefault().post(UserAuthenticateEvent(user))
    }

    /**
     * [UpdateCartCounterEvent]
     *
     * @param cartCount
     */
    private fun sendUpdateCartCountEvent(cartCount: Int) {
        // Posted on the default EventBus so that counters elsewhere get the total product count,
        // which is 0 after a failed or empty load.
        EventBus.getDefault().post(UpdateCartCounterEvent(cartCount))
    }
}
