/*
 * Handles ProductDescModel items in the review list. It inflates ProductShortDescriptionVH's
 * layout and binds the model into it. The holder gets a click callback that receives the whole
 * bound model rather than a position. The receiver therefore needs no lookup in its own list to
 * know which product was tapped.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.DisplayableReviewItem
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ProductDescModel
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.viewholder.ProductShortDescriptionVH

/**
 * The product row of a user's review.
 */
class ProductShortDescriptionAdapterDelegate(
    private val onClickProdDescItemFn: (item: ProductDescModel) -> Unit,
    @Suppress("unused") private val onClickClientTypeFn: (anchorView: View, text: String) -> Unit
) : AbsListItemAdapterDelegate<ProductDescModel, DisplayableReviewItem, ProductShortDescriptionVH>() {

    /**
     * Only the item-click callback is handed to the holder, once per creation.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ProductShortDescriptionVH =
        ProductShortDescriptionVH(LayoutInflater.from(parent.context).inflate(ProductShortDescriptionVH.RES_LAYOUT_ID, parent, false), onClickProdDescItemFn)

    /**
     * This type check is what routes the item. The base class casts to ProductDescModel only after
     * it returns true.
     */
    override fun isForViewType(item: DisplayableReviewItem, items: MutableList<DisplayableReviewItem>, position: Int) =
        item is ProductDescModel

    override fun onBindViewHolder(item: ProductDescModel, viewHolder: ProductShortDescriptionVH, payloads: MutableList<Any>) {
        // Payloads are ignored, so every bind sets all of the row's views again.
        viewHolder.bind(item)
    }
}
