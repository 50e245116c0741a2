/*
 * Connects the characteristics snippet item to ProductDetailsCharacteristicsSnippetVH. The
 * listener passed to the constructor is handed to each holder when the holder is created, so every
 * holder reports to the same object. Binding only forwards the item to the holder, and the
 * payloads are ignored, so every update redraws the whole row.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemCharacteristicsSnippet
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ProductDetailsCharacteristicsSnippetVH
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductCharacteristics

/**
 * Draws the characteristics snippet row; the one listener is shared by every holder it creates.
 */
class ProductDetailsCharacteristicsSnippetAdapterDelegate(
    private val onCharacteristicsListener: ViewProductCharacteristics.OnCharacteristicsListener
) : AbsListItemAdapterDelegate<ProductDetailsItemCharacteristicsSnippet, DisplayableProductDetailsItem, ProductDetailsCharacteristicsSnippetVH>() {
    /**
     * The layout comes from the holder's own RES_ID_LAYOUT, so the holder decides which layout is
     * inflated. attachToParent is false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ProductDetailsCharacteristicsSnippetVH = ProductDetailsCharacteristicsSnippetVH(
        LayoutInflater.from(parent.context).inflate(ProductDetailsCharacteristicsSnippetVH.RES_ID_LAYOUT, parent, false),
        onCharacteristicsListener
    )

    override fun onBindViewHolder(
        item: ProductDetailsItemCharacteristicsSnippet,
        viewHolder: ProductDetailsCharacteristicsSnippetVH,
        payloads: MutableList<Any>
    ) = viewHolder.bind(item)

    /**
     * This is the only check that sends an item to this delegate. Any
     * DisplayableProductDetailsItem of this subtype is accepted, whatever its position.
     */
    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int
    ): Boolean = item is ProductDetailsItemCharacteristicsSnippet
}
