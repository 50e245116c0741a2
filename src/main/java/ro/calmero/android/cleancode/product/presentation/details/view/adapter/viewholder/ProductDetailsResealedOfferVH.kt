/*
 * Binds a resealed-offer row of the product details list to a ViewResealedProductCard and sends
 * the card's user events back through the constructor's function parameters. Each bind builds a
 * new listener that captures the bound item, so every event reports that item, or a copy with the
 * buyback flag updated, along with the holder's adapter position at that moment. A
 * ResealedItemState value tells the main callback which action happened. The two optional
 * callbacks are skipped when null.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemResealedOffer
import ro.calmero.android.cleancode.product.domain.model.listing.ResealedOfferVoucherModel
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewResealedProductCard
import ro.calmero.android.holders.Offer

/**
 * onResealedItemActionFn is required and receives the view-more, add-to-cart and item-click
 * events, told apart by ResealedItemState. The buyback and voucher callbacks default to null.
 */
class ProductDetailsResealedOfferVH(
    view: View,
    private val onResealedItemActionFn: (
        item: ProductDetailsItemResealedOffer,
        position: Int,
        resealedItemState: ResealedItemState
    ) -> Unit,
    private val onBuyBackCheckedChangeFn: ((item: ProductDetailsItemResealedOffer, isChecked: Boolean) -> Unit)? = null,
    private val onResealedVoucherButtonClickFn: ((model: ResealedOfferVoucherModel) -> Unit)? = null
) : RecyclerView.ViewHolder(view) {
    companion object {
        val RES_ID_LAYOUT = R.layout.item_product_details_resealed_offer
    }

    /**
     * itemView must be a ViewResealedProductCard, or the cast below throws ClassCastException.
     */
    fun bind(item: ProductDetailsItemResealedOffer) {
        val viewResealedProductCardListener = object : ViewResealedProductCard.ResealedViewItemListener {
            override fun showAllResealedProducts() {
                // adapterPosition is read when the event fires, not at bind time, so it follows
                // later moves of the row. It is RecyclerView.NO_POSITION (-1) when the holder is
                // no longer tied to adapter data.
                onResealedItemActionFn.invoke(item, adapterPosition, ResealedItemState.VIEW_MORE)
            }

            override fun onCheckedChangeBuyBack(isChecked: Boolean) {
                // copy passes the new checked state to the caller without changing the bound item.
                onBuyBackCheckedChangeFn?.invoke(item.copy(isBuybackChecked = isChecked), isChecked)
            }

            // productUsed is not forwarded. The caller gets the bound item with the buyback flag
            // the card reports.
            override fun addProductToCart(productUsed: Offer, isBuybackChecked: Boolean) {
                onResealedItemActionFn.invoke(
                    item.copy(isBuybackChecked = isBuybackChecked),
                    adapterPosition,
                    ResealedItemState.ADD_CART
                )
            }

            // The card's own offer and position are dropped in favour of the bound item and this
            // row's adapter position.
            override fun onItemClicked(offer: Offer, position: Int) {
                onResealedItemActionFn.invoke(item, adapterPosition, ResealedItemState.ITEM)
            }

            override fun onResealedVoucherButtonClick(voucherModel: ResealedOfferVoucherModel) {
                onResealedVoucherButtonClickFn?.invoke(voucherModel)
            }
        }

        (itemView as ViewResealedProductCard).bind(
            resealedViewItemListener = viewResealedProductCardListener,
            productListingModel = item.productListingModel,
            voucherModel = item.resealedOfferVoucherModel
        )
    }
}
