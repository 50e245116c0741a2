/*
 * Shows the fashion reference code in a row whose root view is itself the TextView.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.domain.model.FashionReferenceInfo

/**
 * The fashion product's reference code, as the shop names the model.
 */
class ProductFashionReferenceVH(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Casts itemView directly, so the layout's root must be a TextView or binding throws
     * ClassCastException; the code fills the format string's placeholder.
     */
    fun bind(item: FashionReferenceInfo) {
        (itemView as TextView).text = itemView.context.getString(R.string.pd_fashion_reference, item.referenceCode)
    }

    companion object {
        val RES_ID_LAYOUT = R.layout.item_product_details_fashion_reference
    }
}
