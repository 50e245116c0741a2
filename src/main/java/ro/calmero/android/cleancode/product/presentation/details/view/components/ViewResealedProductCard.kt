/*
 * Inflates its own layout into the card once, then fills it on each bind from a
 * ProductListingModel and an optional voucher. Every tap goes to the listener passed with that
 * bind, so each bind replaces all the listeners. The offer and the buy-back read at bind time are
 * what later taps report.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.cardview.widget.CardView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.domain.model.listing.ResealedOfferVoucherModel
import ro.calmero.android.holders.Offer

/**
 * The cheapest resealed offer of the product as a card: its name and price, the buy-back box where the offer takes
 * one, its voucher, add to cart and the way to all the resealed offers.
 */
class ViewResealedProductCard @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(ctx, attrs, defStyleAttr) {

    /**
     * Receives the card's actions; the buy-back box reports each change, and add to cart passes
     * the offer with the box's state at tap time.
     */
    interface ResealedViewItemListener {
        fun showAllResealedProducts()
        fun onCheckedChangeBuyBack(isChecked: Boolean)
        fun addProductToCart(productUsed: Offer, isBuybackChecked: Boolean)
        fun onItemClicked(offer: Offer, position: Int)
        fun onResealedVoucherButtonClick(voucherModel: ResealedOfferVoucherModel)
    }

    init {
        // Attaches the included layout to this card so the requireViewById calls in bind find
        // their views; without it they would throw.
        View.inflate(context, R.layout.include_resealed_product_card, this)
    }

    fun bind(
        resealedViewItemListener: ResealedViewItemListener,
        productListingModel: ProductListingModel,
        voucherModel: ResealedOfferVoucherModel?
    ) {
        // The offer and the buy-back are read once per bind and captured by the click lambdas
        // below.
        val offer = productListingModel.original.offer
        val buyBack = productListingModel.core.buyBack
        requireViewById<TextView>(R.id.tvResealedName).text = productListingModel.core.processedName
        requireViewById<TextView>(R.id.tvResealedPrice).setTextAndVisibility(productListingModel.core.processedPrices.currentPrice)
        val cbBuyBack = requireViewById<CheckBox>(R.id.cbResealedBuyBack).apply {
            // Cleared before isChecked is set, so restoring the state of a reused card does not
            // report a buy-back change.
            setOnCheckedChangeListener(null)
            visibility = if (buyBack != null) View.VISIBLE else View.GONE
            // Unchecked when there is no buy-back or when its checked is false or null.
            isChecked = buyBack?.checked == true
            setOnCheckedChangeListener { _, checked -> resealedViewItemListener.onCheckedChangeBuyBack(checked) }
        }
        requireViewById<Button>(R.id.btnResealedVoucher).apply {
            // Shows only for a model whose voucherCode is non-null and whose text is present;
            // otherwise the button is hidden.
            setTextAndVisibility(voucherModel?.takeIf { it.voucherCode != null }?.text)
            setOnClickListener { voucherModel?.let { resealedViewItemListener.onResealedVoucherButtonClick(it) } }
        }
        requireViewById<View>(R.id.btnResealedAddToCart).setOnClickListener {
            // Buy-back counts only when it is offered and ticked, read from the box at the moment
            // of the tap.
            resealedViewItemListener.addProductToCart(offer, buyBack != null && cbBuyBack.isChecked)
        }
        requireViewById<View>(R.id.btnResealedSeeAll).setOnClickListener { resealedViewItemListener.showAllResealedProducts() }
        // A tap on the card always reports position 0, whatever the card's place in a list.
        setOnClickListener { resealedViewItemListener.onItemClicked(offer, 0) }
    }
}
