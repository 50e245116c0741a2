/*
 * Adapter delegate that claims ProductDetailsItemGeniusBenefits entries from the product details
 * list. It inflates the holder from a layout id kept here rather than on the holder. It also
 * passes the 30-days click callback into each holder it creates.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.R
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemGeniusBenefits
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ProductDetailsGeniusBenefitsVH

// Delegate for the Genius benefits block, item_product_details_genius_benefits.
class ProductDetailsGeniusBenefitsDelegate(
    private val on30DaysClickFn: ((btnId: String) -> Unit)
) : AbsListItemAdapterDelegate<ProductDetailsItemGeniusBenefits, DisplayableProductDetailsItem, ProductDetailsGeniusBenefitsVH>() {

    override fun onCreateViewHolder(parent: ViewGroup): ProductDetailsGeniusBenefitsVH {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_product_details_genius_benefits, parent, false)
        // The callback is given at creation, so each holder reports through the same function for
        // its whole lifetime.
        return ProductDetailsGeniusBenefitsVH(view, on30DaysClickFn)
    }

    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int
    ): Boolean {
        // Only the runtime type is tested, so every such item uses this delegate whatever its
        // position.
        return item is ProductDetailsItemGeniusBenefits
    }

    override fun onBindViewHolder(
        item: ProductDetailsItemGeniusBenefits,
        viewHolder: ProductDetailsGeniusBenefitsVH,
        payloads: MutableList<Any>
    ) {
        // Payloads are not forwarded; the holder gets a full bind each time.
        viewHolder.bind(item)
    }
}
