/*
 * Renders description-snippet rows in the product details list through the AdapterDelegates
 * library. The delegates manager asks isForViewType about each item, and when this delegate claims
 * a ProductDetailsItemDescriptionSnippet it inflates a holder and then rebinds that holder for
 * each such item scrolled into view. The single description listener given at construction is
 * shared by every holder this delegate creates.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemDescriptionSnippet
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ProductDetailsDescriptionSnippetVH
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductDescription

class ProductDetailsDescriptionSnippetAdapterDelegate(
    private val onDescriptionListener: ViewProductDescription.OnDescriptionListener,
) : AbsListItemAdapterDelegate<ProductDetailsItemDescriptionSnippet, DisplayableProductDetailsItem, ProductDetailsDescriptionSnippetVH>() {
    /**
     * Inflating with attachToRoot false keeps the parent's layout params but leaves attaching to
     * RecyclerView, which refuses a child view that already has a parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ProductDetailsDescriptionSnippetVH =
        ProductDetailsDescriptionSnippetVH(
            LayoutInflater.from(parent.context)
                .inflate(ProductDetailsDescriptionSnippetVH.RES_ID_LAYOUT, parent, false),
            onDescriptionListener
        )

    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int,
    ): Boolean = item is ProductDetailsItemDescriptionSnippet

    /**
     * Payloads are ignored, so even a partial-change notification leads to a full bind of the
     * item.
     */
    override fun onBindViewHolder(
        item: ProductDetailsItemDescriptionSnippet,
        viewHolder: ProductDetailsDescriptionSnippetVH,
        payloads: MutableList<Any>,
    ) = viewHolder.bind(item)
}
