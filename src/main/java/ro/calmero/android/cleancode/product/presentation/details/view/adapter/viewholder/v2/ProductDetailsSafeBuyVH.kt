package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.v2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R

/**
 * The safe-buy promise of the page; a tap opens its details.
 */
class ProductDetailsSafeBuyVH(
    view: View,
    onSafeBuyClickFn: (() -> Unit)?,
) : RecyclerView.ViewHolder(view) {

    init {
        view.setOnClickListener { onSafeBuyClickFn?.invoke() }
    }

    companion object {
        val layout = R.layout.item_product_details_safe_buy
    }
}
