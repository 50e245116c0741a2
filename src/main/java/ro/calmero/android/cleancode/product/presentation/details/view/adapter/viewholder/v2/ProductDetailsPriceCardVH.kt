/*
 * Binds the price card from one ProductDetailsItemPriceCard. Each section is filled or hidden
 * according to whether its data is present, mostly through setTextAndVisibility, and each listener
 * is set again on every bind so it sees the current item. Drawing the prices is handed to a
 * ProductPricesBindableComponent built over the price views. The optional callbacks also decide
 * what shows: without onResealedOffersUnderPriceClickFn the resealed button stays hidden.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.v2

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.cheapestResealedOffer
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.viewcomponent.TextViewComponent
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemPickOffers
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemPriceCard
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.PickOffersState
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductUserVoucher
import ro.calmero.android.cleancode.product.presentation.listing.bindablecomponent.ProductPricesBindableComponent
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.Vendor
import ro.calmero.android.utils.PricesUtils

/**
 * The price card: the offer's price (the former one struck through, and the discount) with its info icon, the best
 * instalments, the user's coins voucher or personalised benefit and the product's voucher, its availability, the
 * seller, and the ways to the product's other and resealed offers.
 */
class ProductDetailsPriceCardVH(
    view: View,
    private val onVendorClickFn: (Vendor) -> Unit,
    private val onPriceInfoIconClickFn: ((String) -> Unit)?,
    private val onInstallmentsClickFn: () -> Unit,
    private val onOfferClickFn: (ProductDetailsItemPickOffers, PickOffersState) -> Unit,
    private val onResealedOffersUnderPriceClickFn: ((product: Product) -> Unit)?,
    private val onVoucherClickListener: ViewProductUserVoucher.OnVoucherClickListener,
    private val onPersLabelImpression: ((obj: PersonalizedBenefit) -> Unit)?
) : RecyclerView.ViewHolder(view) {

    /**
     * The three price texts are wrapped once in TextViewComponent so both the price component and
     * the no-price branch can drive them.
     */
    private val price = TextViewComponent().apply { instantiate(view.requireViewById(R.id.tvPrice)) }
    private val initialPrice = TextViewComponent().apply { instantiate(view.requireViewById(R.id.tvInitialPrice)) }
    private val discount = TextViewComponent().apply { instantiate(view.requireViewById(R.id.tvDiscount)) }
    private val priceInfo: AppCompatImageView = view.requireViewById(R.id.ivPriceInfo)
    private val installments: TextView = view.requireViewById(R.id.tvInstallments)
    private val coinsVoucher: TextView = view.requireViewById(R.id.tvCoinsVoucher)
    private val persLabel: TextView = view.requireViewById(R.id.tvPersLabel)
    private val userVoucher: ViewProductUserVoucher = view.requireViewById(R.id.viewUserVoucher)
    private val availability: TextView = view.requireViewById(R.id.tvAvailability)
    private val vendor: TextView = view.requireViewById(R.id.tvVendor)
    private val otherOffers: TextView = view.requireViewById(R.id.tvOtherOffers)
    private val resealedOffers: TextView = view.requireViewById(R.id.tvResealedOffers)

    fun bind(item: ProductDetailsItemPriceCard) {
        // the product page shows the price's info icon whatever the listings' switch says
        val prices = item.mainProductPrice
        // With prices, the component decides what each price view shows; without them, every price
        // view and the info icon are hidden, so no values from a recycled card remain.
        if (prices != null) {
            // A new component is built on every bind, so it carries no state from one item to the
            // next.
            ProductPricesBindableComponent(itemView.context, initialPrice, null, price, discount, priceInfo,
                onPriceInfoIconClickFn, item.hasFairPrice, isOnProductPage = true).bind(prices)
        } else {
            listOf(price, initialPrice, discount).forEach { it.hide() }
            priceInfo.isVisible = false
        }
        // Instalments show only when the item has ecredit options; a bestInstallment with
        // hasEcreditOptions false becomes null.
        val best = item.bestInstallment?.takeIf { item.hasEcreditOptions }
        // Null hides the row; otherwise the count and the formatted price, with surrounding
        // whitespace trimmed, fill the template.
        installments.setTextAndVisibility(best?.let {
            itemView.context.getString(R.string.pd_installments_from, it.count,
                PricesUtils.buildSpannableStringPrice(it.value, item.currency, false).trim())
        })
        // The listener is set even when the row is hidden; a GONE view receives no taps.
        installments.setOnClickListener { onInstallmentsClickFn() }
        coinsVoucher.setTextAndVisibility(item.coinsVoucherLabel)
        val benefit = item.personalizedBenefit
        persLabel.setTextAndVisibility(benefit?.title)
        // The impression callback fires on every bind that carries a benefit, so a rebind or a
        // recycled view reports it again.
        benefit?.let { onPersLabelImpression?.invoke(it) }
        val voucher = item.voucherUIModel
        // Visibility is set here because the voucher view's own bind does not change its
        // visibility.
        userVoucher.isVisible = voucher != null
        voucher?.let { userVoucher.bind(it, onVoucherClickListener) }
        availability.setTextAndVisibility(item.availability?.text)
        val seller = item.offerVendor
        vendor.setTextAndVisibility(seller?.name?.display)
        // Without a vendor, the tap does nothing.
        vendor.setOnClickListener { seller?.let(onVendorClickFn) }
        val pickOffers = item.pickOffers
        // The button shows only when pickOffers is present, and its tap always passes
        // OTHER_OFFERS.
        otherOffers.visibility = if (pickOffers != null) View.VISIBLE else View.GONE
        otherOffers.setOnClickListener { pickOffers?.let { onOfferClickFn(it, PickOffersState.OTHER_OFFERS) } }
        // All four conditions must hold: the switch is on, the offer is not a used one, the
        // product has a cheapest resealed offer, and a callback was supplied. For example, a used
        // offer hides the button even when resealed offers exist.
        resealedOffers.isVisible = item.isResealedOffersButtonEnabled && !item.isUsedOffer &&
            item.product.cheapestResealedOffer() != null && onResealedOffersUnderPriceClickFn != null
        // The click passes the whole product, not the resealed offer.
        resealedOffers.setOnClickListener { onResealedOffersUnderPriceClickFn?.invoke(item.product) }
    }

    companion object {
        val layout = R.layout.item_product_details_price_card
    }
}
