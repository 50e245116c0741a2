/*
 * Shows the green tax item in a row whose inflated root view must be a ViewProductGreenTax. The
 * holder is a bare anonymous ViewHolder. Binding casts itemView and delegates to that view's bind,
 * so all drawing logic lives in the view. No callbacks are involved, so the row cannot be clicked
 * through this delegate.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.R
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemGreenTax
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductGreenTax

/**
 * Renders the green tax and legal disclaimer note in a ViewProductGreenTax row.
 */
class ProductDetailsGreenTaxAdapterDelegate :
    AbsListItemAdapterDelegate<ProductDetailsItemGreenTax, DisplayableProductDetailsItem, RecyclerView.ViewHolder>() {

    /**
     * item_product_details_green_tax must have ViewProductGreenTax as its root, because
     * onBindViewHolder casts itemView to that type.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_product_details_green_tax, parent, false)
    ) {}

    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int,
    ): Boolean = item is ProductDetailsItemGreenTax

    /**
     * The cast throws ClassCastException if the layout root is any other view. Payloads are
     * ignored.
     */
    override fun onBindViewHolder(
        item: ProductDetailsItemGreenTax,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) = (viewHolder.itemView as ViewProductGreenTax).bind(item)
}
