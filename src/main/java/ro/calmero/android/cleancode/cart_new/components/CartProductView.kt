/*
 * Renders one cart product line into an inflated IncludeCartProductBinding layout and forwards
 * user actions on it to two optional listeners. A caller sets lineListener and
 * cartProductServiceListener, then calls bind with the line's presentation model and its
 * DisplayableVendorLine. bind runs one private binder per section, and each binder reads only its
 * slice of the data. Click handlers read lineListener when clicked, not at bind time, so a
 * listener set after bind still gets the events, and a null listener makes those clicks do
 * nothing. Campaign badges, the options menu and wallet installments appear only for main lines.
 */
package ro.calmero.android.cleancode.cart_new.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.squareup.phrase.Phrase
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.VendorLineUtils
import ro.calmero.android.cleancode._common.extensions.hide
import ro.calmero.android.cleancode._common.extensions.setImageAndVisibility
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode.cart.presentation.model.LineSinglePresentationModel
import ro.calmero.android.cleancode.cart.presentation.services.view.CartProductServiceListener
import ro.calmero.android.cleancode.cart_new.domain.CartLineListener
import ro.calmero.android.cleancode.cart_new.domain.DisplayableVendorLine
import ro.calmero.android.cleancode.cart_new.domain.model.LineVouchersUIModel
import ro.calmero.android.cleancode.product.domain.model.listing.ProductBadge
import ro.calmero.android.cleancode.product.domain.model.listing.ProductCampaignBadges
import ro.calmero.android.databinding.IncludeCartProductBinding
import ro.calmero.android.holders.BundleInfo
import ro.calmero.android.holders.LineSingle

class CartProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent during construction, so the child views exist before any
     * bind call.
     */
    var binding: IncludeCartProductBinding = IncludeCartProductBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Handed to the services item on each bind, so changing it takes effect only at the next bind
     * call.
     */
    var cartProductServiceListener: CartProductServiceListener? = null
    /**
     * Read inside every click handler and gift callback at the moment they fire; null is allowed
     * and turns those clicks into no-ops.
     */
    var lineListener: CartLineListener? = null

    /**
     * Each call rebinds every section from scratch. vendorLine supplies the commercial badge and
     * vouchers, and it is the object the menu passes back on remove or add-to-favorites; data
     * drives everything else.
     */
    fun bind(data: LineSinglePresentationModel, vendorLine: DisplayableVendorLine) {
        binding.apply {
            bindDeliveryEstimate(data.deliveryEstimate)
            bindName(data)
            bindMetro(data.bundleInfo)
            bindProductImage(data)
            bindErrors(data)
            bindMenuActions(data, vendorLine)
            bindVendorName(data)
            bindGifts(data)
            bindServices(data)
            bindCommercialBadges(vendorLine.commercialBadge, data.isMain)
            bindWalletBadge(data)
            bindLineVouchers(vendorLine.lineVouchersUIModel)
        }
    }

    /**
     * Non-main lines hide the badge view. Main lines wrap the single commercial badge in a
     * ProductCampaignBadges whose trade-in and validity date are null, so that badge is the only
     * one the badge view receives.
     */
    private fun IncludeCartProductBinding.bindCommercialBadges(commercialBadge: ProductBadge?, isMain: Boolean) {
        if (isMain) {
            val productBadges = ProductCampaignBadges(
                tradeIn = null,
                commercialBadge = commercialBadge,
                valabilityDate = null
            )
            campaignBadgesView.bind(productBadges)
        } else {
            campaignBadgesView.isVisible = false
        }

    }

    private fun IncludeCartProductBinding.bindErrors(data: LineSinglePresentationModel) {
        val errorMessage = data.errorMessage
        tvProductError.apply {
            // The listener is attached only when a message exists; with a null message the view is
            // hidden, so a listener left from an earlier bind cannot be tapped.
            isVisible = errorMessage != null
            errorMessage?.let {
                setOnClickListener {
                    // Reads data.errorMessage again at click time; this is the same value checked
                    // above.
                    lineListener?.showError(data.errorMessage)
                }
            }
        }
    }

    private fun IncludeCartProductBinding.bindGifts(data: LineSinglePresentationModel) {
        val gifts = data.gifts
        // The gifts view is bound only when the list is non-empty; an empty list just hides the
        // view and skips bind.
        val hasGifts = gifts.isNotEmpty()

        giftsView.isVisible = hasGifts
        if (hasGifts) {
            // The two callback fields are passed instead of lineListener, so the gifts view
            // reaches the listener only through them.
            giftsView.bind(
                gifts = data.gifts,
                isAdultOnly = data.isAdultOnly,
                vendorId = data.vendorId,
                onGiftProductFn = onGiftProductFn,
                onRecycleWarrantyInfoIconClickFn = onRecycleWarrantyInfoIconClickFn
            )
        }
    }

    private fun IncludeCartProductBinding.bindName(data: LineSinglePresentationModel) {
        tvProductName.apply {
            // The shown name is built by VendorLineUtils from the line together with its bundle
            // info, rather than taken from a single field.
            setTextAndVisibility(
                VendorLineUtils.getDisplayName(
                    lineSingle = data,
                    bundleInfo = data.bundleInfo,
                    context = context
                )
            )
            // Tapping the name and tapping the image both call onProductClick with the same model.
            setOnClickListener {
                lineListener?.onProductClick(data)
            }
        }
    }

    /**
     * This property initializer runs during construction, after binding. The lambda looks up
     * lineListener each time it fires, so it never holds on to an earlier listener.
     */
    private val onGiftProductFn: (lineSingle: LineSingle, isAdultOnly: Boolean, vendorId: Int?) -> Unit = { gift, isAdultOnly, vendorId ->
        lineListener?.onGiftProductFn(gift, isAdultOnly, vendorId)
    }

    private val onRecycleWarrantyInfoIconClickFn: (description: String) -> Unit = { info ->
        lineListener?.onRecycleWarrantyInfoIconClick(info)
    }

    /**
     * Public, so the estimate can be updated on its own without a full bind; bind also calls it
     * first.
     */
    fun bindDeliveryEstimate(estimate: CharSequence?) {
        binding.tvDeliveryEstimate.setTextAndVisibility(estimate)
    }

    private fun IncludeCartProductBinding.bindVendorName(productItem: LineSinglePresentationModel) {
        // There are three cases. Old grouping uses the sold-by label. New grouping with the seller
        // flag false and the fulfilment flag true names the vendor and a fixed string resource as
        // second vendor. Any other new-grouping combination uses the plain vendor format. Example:
        // new grouping with the seller flag true picks product_vendor_format whatever the
        // fulfilment flag is.
        val nameText = if (productItem.isNewGrouping) {
            val vendorName = productItem.vendorName
            val isSoldByEmag = productItem.isVendorEmag
            val isDeliveredByEmag = productItem.isFulfilmentByEmag

            if (!isSoldByEmag && isDeliveredByEmag) {
                val emagName = context.getString(R.string.emag)
                // Phrase needs the put keys to match the placeholders in the string resource; if a
                // placeholder is renamed in the resource but not here, format fails at runtime.
                Phrase.from(context, R.string.sold_by_vendor_and_delivered_by_vendor)
                    .put("vendor_name", vendorName)
                    .put("second_vendor_name", emagName)
                    .format()
            } else {
                Phrase.from(context, R.string.product_vendor_format)
                    .put("vendor_name", vendorName)
                    .format()
            }
        } else {
            val vendorName = productItem.vendorName
            Phrase.from(context, R.string.sold_by_vendor_label)
                .put("vendor_name", vendorName)
                .format()
        }
        tvVendorName.setTextAndVisibility(nameText)
    }

    private fun IncludeCartProductBinding.bindMetro(bundleInfo: BundleInfo?) {
        // The metro multiplier view receives the bundle info as it is, including null.
        tvMetroMultiplier.bind(bundleInfo)
    }

    private fun IncludeCartProductBinding.bindProductImage(data: LineSinglePresentationModel) {
        ivProductImage.apply {
            // Image visibility is delegated to setImageAndVisibility, with View.GONE given as the
            // hidden state.
            setImageAndVisibility(
                url = data.image,
                goneIf = View.GONE
            )
            setOnClickListener { lineListener?.onProductClick(data) }
        }
        // The mask card and its icon both follow displayAdultOnlyMask, so they show or hide
        // together; hideAdultConsentMask can clear them later without a rebind.
        cvConsentAdult.isVisible = data.displayAdultOnlyMask
        ivConsentAdult.apply {
            isVisible = data.displayAdultOnlyMask
            setOnClickListener {
                lineListener?.onClickAdultConsent()
            }
        }
    }

    private fun IncludeCartProductBinding.bindMenuActions(data: LineSinglePresentationModel, vendorLine: DisplayableVendorLine) {
        if (data.isMain) {
            // Computed once per bind and captured by the click lambda. Example:
            // allowAddToFavorites true but an empty productId gives false, so the favorite item is
            // hidden.
            val allow =
                data.allowAddToFavorites && data.productId.isNotEmpty()
            ibOptions.isVisible = true
            ibOptions.setOnClickListener { v ->
                val popupMenu = PopupMenu(ibOptions.context, v)
                popupMenu.inflate(R.menu.menu_item_cart)
                popupMenu.menu.findItem(R.id.action_add_to_favorite)
                    .apply { isVisible = allow }
                popupMenu.setOnMenuItemClickListener { menuItem: MenuItem ->
                    when (menuItem.itemId) {
                        R.id.action_remove -> {
                            lineListener?.removeVendorLine(vendorLine)
                        }
                        R.id.action_add_to_favorite -> {
                            lineListener?.addToFavoritesVendorLine(vendorLine)
                        }
                    }
                    // Returns true for every item, including ids not handled above, which marks
                    // the click as consumed.
                    true
                }
                popupMenu.show()
            }
        } else {
            // Non-main lines get no options button at all.
            ibOptions.hide()
        }
    }

    private fun IncludeCartProductBinding.bindServices(data: LineSinglePresentationModel) {
        // The services item is rebound every time and gets whatever service listener is set at
        // this moment, which may be null.
        cartServiceItem.apply {
            bind(data)
            setListener(cartProductServiceListener)
        }
    }

    private fun IncludeCartProductBinding.bindWalletBadge(product: LineSinglePresentationModel) {
        // When the line is not main or has no wallet badge, the wallet views are hidden.
        ivWalletInstallments.isVisible = false
        // Resetting both views first means a rebind never leaves a wallet badge from previous data
        // on screen.
        tvWalletInstallments.isVisible = false
        if (product.isMain) {
            product.walletBadge?.let { badge ->
                ivWalletInstallments.apply {
                    setImageAndVisibility(
                        url = badge.iconUrl,
                        goneIf = View.GONE
                    )
                }
                tvWalletInstallments.setTextAndVisibility(
                    badge.description
                )
            }
        }
    }

    private fun IncludeCartProductBinding.bindLineVouchers(data: List<LineVouchersUIModel>?) {
        // A null list is passed straight through, and handling it is left to lineVouchersView.
        lineVouchersView.bind(data)

    }

    /**
     * Hides the mask card and icon and removes the icon's click listener, so onClickAdultConsent
     * cannot fire until the next bind sets the listener again.
     */
    fun hideAdultConsentMask() {
        binding.cvConsentAdult.isVisible = false
        binding.ivConsentAdult.apply {
            isVisible = false
            setOnClickListener(null)
        }
    }

}
