/*
 * Displays the collapsed specifications entry of the product details list, binding
 * ProductDetailsItemCollapsedSpecifications items through ProductDetailsCollapsedSpecificationsVH.
 * The click callback takes no arguments, so the holder can report only that the block was tapped.
 * The same callback instance goes to every holder this delegate creates.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemCollapsedSpecifications
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.v2.ProductDetailsCollapsedSpecificationsVH

class ProductDetailsCollapsedSpecificationsAdapterDelegate(
    private val onCollapsedSpecificationsClickFn: () -> Unit,
) : AbsListItemAdapterDelegate<ProductDetailsItemCollapsedSpecifications, DisplayableProductDetailsItem, ProductDetailsCollapsedSpecificationsVH>() {

    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int,
    ): Boolean {
        return item is ProductDetailsItemCollapsedSpecifications
    }

    override fun onCreateViewHolder(parent: ViewGroup): ProductDetailsCollapsedSpecificationsVH {
        // Inflating with attachToRoot false leaves attaching the view to RecyclerView, while
        // parent still supplies the layout params.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(ProductDetailsCollapsedSpecificationsVH.layout, parent, false)
        return ProductDetailsCollapsedSpecificationsVH(view, onCollapsedSpecificationsClickFn)
    }

    override fun onBindViewHolder(
        item: ProductDetailsItemCollapsedSpecifications,
        viewHolder: ProductDetailsCollapsedSpecificationsVH,
        list: MutableList<Any>,
    ) {
        // The payload list is ignored, so a change notification with a payload is handled as a
        // full bind of the item.
        viewHolder.bind(item)
    }

}
