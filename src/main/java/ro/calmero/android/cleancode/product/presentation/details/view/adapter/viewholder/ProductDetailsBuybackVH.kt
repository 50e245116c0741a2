/*
 * Holder for a buy-back row whose root view must be a ViewProductBuyBack, since both the init
 * block and bind cast itemView to that type.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemBuyBack
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductBuyBack

class ProductDetailsBuybackVH(view: View, listener: ViewProductBuyBack.OnBuyBackListener) : RecyclerView.ViewHolder(view) {

    /**
     * The listener is set only once per holder, at creation, so rebinding to other items keeps the
     * same listener.
     */
    init {
        (itemView as ViewProductBuyBack).setBuyBackListener(listener)
    }

    companion object {
        const val RES_ID_LAYOUT = R.layout.item_product_details_buy_back
    }

    fun bind(item: ProductDetailsItemBuyBack) {
        (itemView as ViewProductBuyBack).bind(item.data)
    }

}
