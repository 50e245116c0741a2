/*
 * Plugs the resealed offer row into a delegating list adapter. The adapter asks isForViewType for
 * each item, calls onCreateViewHolder once for each new holder, and calls onBindViewHolder on each
 * bind. The three callbacks are fixed at construction and handed to each holder, so binding only
 * has to feed the item.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemResealedOffer
import ro.calmero.android.cleancode.product.domain.model.listing.ResealedOfferVoucherModel
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ProductDetailsResealedOfferVH
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ResealedItemState

/**
 * Renders the resealed offer's card; every holder gets the same callbacks.
 */
class ProductDetailsResealedOfferAdapterDelegate(
    private val onResealedItemActionFn: (item: ProductDetailsItemResealedOffer, position: Int, resealedItemState: ResealedItemState) -> Unit,
    private val onBuyBackCheckedChangeFn: (item: ProductDetailsItemResealedOffer, isChecked: Boolean) -> Unit,
    private val onResealedVoucherButtonClickFn: (model: ResealedOfferVoucherModel) -> Unit
) : AbsListItemAdapterDelegate<ProductDetailsItemResealedOffer, DisplayableProductDetailsItem, ProductDetailsResealedOfferVH>() {

    /**
     * Inflates the layout without attaching it (attachToRoot false), since RecyclerView attaches
     * the row itself; the parent is passed only so the layout's params apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = ProductDetailsResealedOfferVH(
        LayoutInflater.from(parent.context).inflate(ProductDetailsResealedOfferVH.RES_ID_LAYOUT, parent, false),
        onResealedItemActionFn, onBuyBackCheckedChangeFn, onResealedVoucherButtonClickFn
    )

    /**
     * Claims an item by its runtime type alone; the list and position are ignored, so every
     * ProductDetailsItemResealedOffer in the list gets this row.
     */
    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int,
    ): Boolean = item is ProductDetailsItemResealedOffer

    /**
     * Payloads are ignored, so every bind, partial or full, redraws the whole card from the item.
     */
    override fun onBindViewHolder(
        item: ProductDetailsItemResealedOffer,
        viewHolder: ProductDetailsResealedOfferVH,
        payloads: MutableList<Any>,
    ) = viewHolder.bind(item)
}
