/*
 * Every change to the cart's content (a line's quantity, a removed line, a donation, a voucher,
 * the adult consent) ends in `loadCart`. The list is therefore never edited in place but rebuilt
 * by `showCart` from the cart the shop returns. `showCart` turns each vendor cart that has lines
 * into rows, adds the donation, vouchers and totals, and hands the whole list to the adapter,
 * whose delegators call back into this fragment. The only value kept between calls is
 * `productsValue`, written by `showCart` and sent by `chooseVoucher`.
 */
package ro.calmero.android.cleancode.cart_new

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import ro.calmero.android.R
import ro.calmero.android.activities.LoginActivity
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideAddRemoveProductsToFavorites
import ro.calmero.android.cleancode._common.di.provideAdultConsentManagerImpl
import ro.calmero.android.cleancode._common.di.provideNewCartRepository
import ro.calmero.android.cleancode._common.extensions.isLoggedIn
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode._common.usecase.UseCase
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode.cart.data.model.CartData
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableCartTotal
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableVendorCartFooter
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableVendorCartHeader
import ro.calmero.android.cleancode.cart.presentation.model.LineSinglePresentationModel
import ro.calmero.android.cleancode.cart.presentation.view.regular.ShowProductDetailsAction
import ro.calmero.android.cleancode.cart_new.adapter.CartDonationNewVH
import ro.calmero.android.cleancode.cart_new.adapter.CartFreeDeliveryVH
import ro.calmero.android.cleancode.cart_new.adapter.CartSummaryVH
import ro.calmero.android.cleancode.cart_new.adapter.CartVendorFooterVH
import ro.calmero.android.cleancode.cart_new.adapter.CartVendorHeaderVH
import ro.calmero.android.cleancode.cart_new.adapter.CartVendorLineVH
import ro.calmero.android.cleancode.cart_new.adapter.CartVouchersV2VH
import ro.calmero.android.cleancode.cart_new.components.free_delivery_progress.FreeDeliveryDataModel
import ro.calmero.android.cleancode.cart_new.components.used_vouchers.UsedVouchersPopupWindow
import ro.calmero.android.cleancode.cart_new.components.used_vouchers.VoucherDiscountView
import ro.calmero.android.cleancode.cart_new.domain.CartDisplayableItem
import ro.calmero.android.cleancode.cart_new.domain.DisplayableCartDonation
import ro.calmero.android.cleancode.cart_new.domain.DisplayableCartVouchersV2
import ro.calmero.android.cleancode.cart_new.domain.CartLineListener
import ro.calmero.android.cleancode.cart_new.domain.DisplayableVendorLine
import ro.calmero.android.cleancode.cart_new.utils.CartDiffUtils
import ro.calmero.android.cleancode.cart_new.utils.ProductCartConfig
import ro.calmero.android.cleancode.checkout_new.domain.model.CartInfo
import ro.calmero.android.cleancode.checkout_new.domain.model.CheckoutDeliveryItem
import ro.calmero.android.cleancode.checkout_new.presentation.ActivityCheckout
import ro.calmero.android.cleancode.checkout_new.presentation.CheckoutArgs
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigKeys.REMOTE_CONFIG_KEY_IS_PERSONALIZATION_VOUCHERS_ENABLED
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTask
import ro.calmero.android.cleancode.user.domain.usecase.SSLWebViewSeenTask
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.cleancode.favorites.domain.usecase.AddRemoveProductsToFavoritesTask
import ro.calmero.android.cleancode.vouchers_v2.presentation.FragmentVouchersV2VM.Companion.serverMessage
import ro.calmero.android.cleancode.vouchers_v2.presentation.FragmentVouchersV2VM.Companion.toUIModel
import ro.calmero.android.cleancode.vouchers.presentation.CoinsVoucherCartPillView
import ro.calmero.android.data_sdk.order.OrderGatewayApi
import ro.calmero.android.data_sdk.order.voucher.domain.ApplyVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.RemoveVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.Voucher
import ro.calmero.android.data_sdk.order.voucher.domain.VoucherType
import ro.calmero.android.data_sdk.order.voucher.domain.toDomain
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.LineSingle
import ro.calmero.android.performance.CartLoadedTrace
import ro.calmero.android.performance.PerformanceMonitor

/**
 * The cart tab: the user's cart from the shop, one part per vendor (its heading, its lines and its
 * sums) and the order's totals. A line's quantity changes and a line is removed on the shop's cart,
 * which is then shown again. Under a vendor's lines, its progress towards free delivery. Above the
 * totals, the vouchers the order may take: a tap applies one to the order or takes it off; the coins
 * voucher's pill offers to apply it. Continue leads a signed-in user to the checkout; a guest signs in first.
 */
@AndroidEntryPoint
class FragmentCartRegularNew : Hilt_FragmentCartRegularNew(), CartLineListener {
    /**
     * Filled by the members injector during `onAttach` in the base class, so it is set before
     * `onViewCreated` and before any voucher tap.
     */
    @Inject
    lateinit var orderGatewayApi: OrderGatewayApi

    @Inject
    lateinit var sslWebViewSeenTask: SSLWebViewSeenTask

    /**
     * Built on first use, which is the first `loadCart`, and then shared by every load and change.
     */
    private val cartRepository by lazy { provideNewCartRepository() }

    /**
     * Created with the fragment, not the view, so the same adapter is attached to each new list.
     * The line delegator gets this fragment as its `CartLineListener`. Removing a donation sends a
     * donation of 0, and a donation's info text is shown as a toast. A voucher tap passes its
     * `isSelected` as the apply flag: a selected voucher is applied and an unselected one taken
     * off. A voucher without a validation hash is ignored.
     */
    private val adapter = LiveAdapter(CartDiffUtils.diffCallback)
        .withDelegator(CartVendorHeaderVH.Delegator())
        .withDelegator(CartVendorLineVH.Delegator(this))
        .withDelegator(CartFreeDeliveryVH.Delegator())
        .withDelegator(CartDonationNewVH.Delegator(
            onCustomDonationClick = { askDonation() },
            onDonationClick = { donate(it.value) },
            onDonationInfoClick = { showError(it) },
            onRemoveDonationClick = { _, _ -> donate(0) }
        ))
        .withDelegator(CartVendorFooterVH.Delegator())
        .withDelegator(CartSummaryVH.Delegator(::showUsedVouchers))
        .withDelegator(CartVouchersV2VH.Delegator { voucher, _ -> voucher.validation?.hash?.let { chooseVoucher(it, voucher.isSelected) } })

    /** Remote Config's personalised vouchers: the summary and the sticky bar show the vouchers' discount with its vouchers. */
    private val isPersonalizationVouchersEnabled by lazy {
        // Read once, on the first `showCart` that has totals, and kept for the fragment's life. A
        // later change in Remote Config is not seen by this instance.
        Injection.provideRemoteConfigAdapter().getBoolean(REMOTE_CONFIG_KEY_IS_PERSONALIZATION_VOUCHERS_ENABLED)
    }

    /** The value of the cart's products, which a voucher applied to the order must reach. */
    private var productsValue = 0.0

    /**
     * The layout holds the list, the empty text, the continue button, the coins pill and the
     * discount bar, which `onViewCreated` and `showCart` look up by id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cart_regular_new, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter outlives the view, so a recreated view shows the last submitted list until
        // the new load arrives.
        view.requireViewById<RecyclerView>(R.id.rvCart).adapter = adapter
        view.requireViewById<Button>(R.id.btnCartContinue).setOnClickListener { continueToCheckout() }
        // Started before the first load and stopped in `showCart`, so the trace spans the read and
        // the building of the list.
        PerformanceMonitor.getInstance().startTrace(CartLoadedTrace())
        loadCart()
    }

    /**
     * The checkout, for a signed-in user. A guest gets the sign-in, which, opened from the cart, closes back to it;
     * the cart is then read again for the user.
     */
    private fun continueToCheckout() {
        // Asks for the user with `false` as its request value. Any failure counts as a guest, so
        // the sign-in opens instead of the checkout.
        Injection.provideUseCaseHandler().execute(Injection.provideGetUserTask(), GetUserTask.RequestValues(false),
            object : UseCase.UseCaseCallback<GetUserTask.ResponseValue> {
                // The user's data may be null, and `isLoggedIn` decides from it whether the user
                // is signed in.
                override fun onSuccess(response: GetUserTask.ResponseValue) = continueAs(response.response?.data.isLoggedIn())

                override fun onError(failReason: Throwable?) = continueAs(false)
            })
    }

    private fun continueAs(signedIn: Boolean) {
        // The user callback can arrive after the fragment is detached, when `requireContext` would
        // throw, so nothing is started then.
        if (!isAdded) return
        // The checkout starts with empty delivery and cart info. A guest's sign-in is started for
        // a result under `REQUEST_LOGIN`, so `onActivityResult` can reload the cart for the user.
        if (signedIn) startActivity(ActivityCheckout.getStartIntent(requireContext(),
            CheckoutArgs(selectedDeliveryMethod = CheckoutDeliveryItem(), cartInfo = CartInfo()).toBundle()))
        else startActivityForResult(Intent(requireContext(), LoginActivity::class.java).putExtra(LoginActivity.FromCART, true), REQUEST_LOGIN)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a sign-in that ends with `RESULT_OK` reloads. A cancelled one leaves the guest's
        // cart as shown.
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) loadCart()
    }

    private fun loadCart() {
        // Runs on the view's lifecycle scope, so a read still running when the view is destroyed
        // is cancelled before it reaches `showCart`.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = cartRepository.getCart(REF, true, ZONE)
            // a cart that could not be read is not shown as empty
            if (result !is ApiResult.Success) return@launch showError(if (result is ApiResult.NetworkError) getString(R.string.base_no_network) else null)
            // A success with a null body or null data still goes on. `showCart` then finds no
            // vendor carts and shows the empty state.
            val cart = result.data?.data
            showCart(cart)
        }
    }

    private fun showCart(cart: CartData?) {
        // Every step below looks up views of the root, so a cart that arrives after the view is
        // gone is dropped.
        val root = view ?: return
        PerformanceMonitor.getInstance().stopTrace(CartLoadedTrace())
        // A vendor cart with no lines gets neither header nor footer. For example, two vendor
        // carts where one has empty `vendorLines` give a single header, its lines and a single
        // footer.
        val vendorCarts = cart?._vendorCart.orEmpty().filter { !it.vendorLines.isNullOrEmpty() }
        root.requireViewById<TextView>(R.id.tvCartEmpty).isVisible = vendorCarts.isEmpty()
        root.requireViewById<Button>(R.id.btnCartContinue).isVisible = vendorCarts.isNotEmpty()
        // Vouchers are offered only while some vendor has lines. With none, the list is empty and
        // the coins pill is bound to null.
        val vouchers = cart?.applicableVouchers.orEmpty().map { it.toDomain() }.takeIf { vendorCarts.isNotEmpty() }.orEmpty()
        // Only the first `COINS` voucher feeds the pill. Others still appear in the vouchers row.
        val coinsVoucher = vouchers.firstOrNull { it.type == VoucherType.COINS }
        // The listener is set again on each `showCart`, so a tap applies the latest cart's coins
        // voucher. With no coins voucher, a tap does nothing.
        root.requireViewById<CoinsVoucherCartPillView>(R.id.coinsVoucherCartPill).apply { bind(coinsVoucher) }
            .setListener(object : CoinsVoucherCartPillView.Listener {
                override fun onClickApply() {
                    coinsVoucher?.let { chooseVoucher(it.hash, true) }
                }
            })
        // Totals exist only when some vendor has lines. A null total is what sends an emptied cart
        // down the early return below.
        val total = cart?.takeIf { vendorCarts.isNotEmpty() }
            ?.let { DisplayableCartTotal.create(it, isPersonalizationVouchersEnabled = isPersonalizationVouchersEnabled) }
        root.requireViewById<VoucherDiscountView>(R.id.cartVouchersDiscount).let { bar ->
            bar.isVisible = false
            total?.let { bar.bind(it, ::showUsedVouchers) }
        }
        // `total` is null whenever the cart is null or has no vendor with lines, so both cases
        // clear the list.
        if (cart == null || total == null) {
            adapter.submitList(emptyList())
            return
        }
        // Null when the cart has no currency name. The footer then stores an empty currency.
        val currency = cart.currency?.name?.display
        // Kept for `chooseVoucher`, which sends it with each voucher it applies. It holds the last
        // shown cart's subtotal until the next load.
        productsValue = cart.subtotal
        // Per vendor: its header, then its lines in order, then the free-delivery row when
        // `create` returns one, then the footer. After all vendors come the donation (only when
        // the cart has donation data and `hasDisplayAddDonation`), the vouchers row (only with at
        // least one voucher), and the totals last. Example: one vendor with two lines and no
        // donation or vouchers gives header, line, line, optional free delivery, footer, totals.
        // Adult consent is read for each line, so a reload after consent shows every line with it.
        adapter.submitList(
            vendorCarts.flatMap { vendorCart ->
                listOf(DisplayableVendorCartHeader.create(vendorCart)) +
                    vendorCart.vendorLines.orEmpty().map { line ->
                        DisplayableVendorLine.create(
                            vendorLine = line,
                            productCartConfig = config,
                            hasUserAdultConsent = provideAdultConsentManagerImpl().hasAdultConsent(),
                            isCartAccessoriesEnabled = false,
                            isGeniusDealsNotificationCartEnabled = false,
                            cartVendorId = vendorCart.id?.toString(),
                            isLineVouchersEnabled = true,
                            isNewGrouping = false,
                        )
                    } +
                    listOfNotNull(FreeDeliveryDataModel.create(vendorCart.freeDeliveryInfo)) +
                    DisplayableVendorCartFooter.create(currency, vendorCart)
            } + listOfNotNull(
                cart.donationData?.takeIf { cart.hasDisplayAddDonation }?.let { DisplayableCartDonation.create(it, currency) },
                vouchers.map { it.toUIModel(isSelected = it.isApplied) }.takeIf { it.isNotEmpty() }?.let(::DisplayableCartVouchersV2),
                total
            )
        )
    }

    /** Applies the voucher of hash to the order or takes it off; a refusal tells the shop's reason. */
    private fun chooseVoucher(hash: String, apply: Boolean) {
        // The reload runs whether the call succeeded or failed, so the list and the selected
        // vouchers match what the shop holds.
        viewLifecycleOwner.lifecycleScope.launch {
            // Applying sends the last shown subtotal from `showCart` with `REF`. Removing needs
            // only the hash.
            val result = if (apply) orderGatewayApi.applyVoucher(ApplyVoucherRequest(hash, productsValue, REF))
            else orderGatewayApi.removeVoucher(RemoveVoucherRequest(hash))
            // Shows the failure's server message, or the generic change-failed text when that
            // message is null.
            result.onFailure { showError(it.serverMessage()) }
            loadCart()
        }
    }

    /**
     * Shared by the summary row and the discount bar. Each passes the vouchers, the currency and
     * the tapped view, and the popup opens anchored to that view with its context.
     */
    private fun showUsedVouchers(vouchers: List<Voucher>, currency: String?, zone: String, anchor: View) =
        UsedVouchersPopupWindow.show(anchor.context, anchor, vouchers, currency)

    /**
     * Sets the cart's donation to `value`. Remove sends 0, while a preset or custom sum sends its
     * own value.
     */
    private fun donate(value: Int) = changeCart { cartRepository.updateDonationValue(value) }

    /** Asks for another sum to donate; a sum that is no whole number is not sent. */
    private fun askDonation() {
        // `TYPE_CLASS_NUMBER` without the signed or decimal flag accepts digits only.
        // `toIntOrNull` still drops empty text and sums too large for an `Int`, which then send
        // nothing.
        val input = EditText(requireContext()).apply { inputType = InputType.TYPE_CLASS_NUMBER }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.cart_donation_sum)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> input.text.toString().toIntOrNull()?.let { donate(it) } }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Built on first use, in the first `showCart` with lines, from Remote Config. Every line then
     * shares it.
     */
    private val config by lazy { ProductCartConfig.create(Injection.provideRemoteConfigAdapter()) }

    /** Runs a change on the shop's cart, tells its error if it fails, and shows the cart again. */
    private fun changeCart(change: suspend () -> ApiResult<*>) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Any result other than `Success` shows the generic change-failed text. Either way the
            // cart is reloaded, so the list shows what the shop now holds.
            val result = change()
            if (result !is ApiResult.Success) showError(null)
            loadCart()
        }
    }

    /**
     * The new quantity goes to the shop for the line's id. The row changes only after the reload
     * that `changeCart` runs.
     */
    override fun onQuantityChanged(vendorLine: DisplayableVendorLine, quantity: Int) =
        changeCart { cartRepository.updateCartVendorLine(vendorLine.vendorLineId, quantity) }

    override fun removeVendorLine(vendorLine: DisplayableVendorLine) = changeCart {
        // The product id comes from the first product of the line, bundle included. With no
        // product, the id sent is empty.
        cartRepository.deleteCartVendorLine(vendorLine.vendorLineId, vendorLine.lineProductIncludingBundle.firstOrNull()?.id.orEmpty())
    }

    /** Adds the line's product to the user's favourites (no list named: the default list). */
    override fun addToFavoritesVendorLine(vendorLine: DisplayableVendorLine) {
        // A line with no product, or a product with no part number key, returns here before any
        // request.
        val product = Product(partNumberKey = vendorLine.lineProductIncludingBundle.firstOrNull()?.pnk ?: return)
        // Both callbacks check `isAdded`, since the result can arrive after the fragment is gone,
        // when `requireContext` would throw.
        provideAddRemoveProductsToFavorites().execute(
            KtDisposableCompletableObserver(
                onComplete = { if (isAdded) Toast.makeText(requireContext(), R.string.cart_added_to_favorites, Toast.LENGTH_LONG).show() },
                onError = { if (isAdded) showError(getString(R.string.error_add_to_favs)) }
            ),
            AddRemoveProductsToFavoritesTask.Params(shouldAdd = true, listId = null, products = listOf(product), headerReferer = REF)
        )
    }

    override fun showError(message: String?) {
        // Also used for informative texts, such as the donation info and the recycling-fee
        // description, all shown in the same long toast.
        Toast.makeText(requireContext(), message ?: getString(R.string.cart_change_failed), Toast.LENGTH_LONG).show()
    }

    /**
     * Opens the product's details by its part number key, with `REF` as the referrer.
     */
    override fun onProductClick(product: LineSinglePresentationModel) =
        ShowProductDetailsAction(REF, product.pnk).invoke(requireContext())

    /**
     * A gift opens like any product, by its part number key.
     */
    override fun onGiftProductFn(gift: LineSingle, isAdultOnly: Boolean, vendorId: Int?) =
        ShowProductDetailsAction(REF, gift.partNumberKey.orEmpty()).invoke(requireContext())

    override fun onRecycleWarrantyInfoIconClick(description: String) = showError(description)

    /** The user confirms being of age on a line's mask: the consent is kept and every adults-only line shows its picture. */
    override fun onClickAdultConsent() {
        // The consent is stored before the reload, because `showCart` reads it for each line as it
        // builds the rows.
        provideAdultConsentManagerImpl().giveAdultConsent()
        loadCart()
    }

    private companion object {
        /**
         * `REF` is the referrer sent with cart reads, vouchers, favourites and product pages.
         */
        const val REF = "cart"
        const val ZONE = "cart"
        /**
         * Matched in `onActivityResult` to the sign-in started from `continueAs`.
         */
        const val REQUEST_LOGIN = 1
    }
}
