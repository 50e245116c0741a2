/*
 * Binds one fit finder row. The background and the divider follow whether the product is a fashion
 * product, the text shows a size prefix plus the label, and a tap reports the bound item to the
 * callback.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsFitFinder

class ProductDetailsFitFinderVH(private val view: View, private val onItemClickFn: (ProductDetailsFitFinder) -> Unit) : RecyclerView.ViewHolder(view) {

    companion object {
        const val layoutResId = R.layout.product_details_item_fit_finder
    }

    fun bind(item: ProductDetailsFitFinder) {
        // Fashion products get the rounded gray background and a hidden divider, and other
        // products get the white background with the divider shown.
        view.findViewById<ConstraintLayout>(R.id.clFitFinder)!!.setBackgroundResource(
            if (item.isFashionProduct) {
                R.drawable.rounded_emag_gray_rectangle_8dp
            } else {
                R.drawable.background_white
            }
        )
        view.findViewById<View>(R.id.divider)!!.visibility = if (!item.isFashionProduct) View.VISIBLE else View.GONE
        // A null label leaves the text empty, so a recycled holder does not keep the previous
        // item's text.
        view.findViewById<TextView>(R.id.tvFitFinder)!!.text = ""
        item.label?.let { label ->
            val txt = view.context.getString(R.string.product_details_fit_finder_size) + " " + label
            view.findViewById<TextView>(R.id.tvFitFinder)!!.text = txt
        }
        // The listener is replaced on every bind, so a recycled holder reports the current item
        // and not an earlier one.
        itemView.setOnClickListener {
            onItemClickFn(item)
        }
    }

}
