/*
 * Fills a product details row from a ProductDetailsItemGeniusBenefits: title, subtitle, a 30-day
 * trial label and a vertical list of benefit views. Tapping the trial label passes the item's
 * trial URL to the callback given when the holder is built.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemGeniusBenefits
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductGeniusBenefits

class ProductDetailsGeniusBenefitsVH(
    view: View,
    private val on30DaysClickFn: (String) -> Unit,
) : RecyclerView.ViewHolder(view) {

    fun bind(benefitsItem: ProductDetailsItemGeniusBenefits) {
        itemView.apply {
            // The layout must contain each looked-up id, since every lookup ends in !! and throws
            // when the view is absent.
            findViewById<TextView>(R.id.tvDescription)!!.text = benefitsItem.title
            findViewById<TextView>(R.id.tvGeniusCard)!!.text = benefitsItem.subtitle
            findViewById<TextView>(R.id.tvTry30)!!.apply {
                text = benefitsItem.try30DaysTitle
                setOnClickListener {
                    on30DaysClickFn(benefitsItem.try30DaysUrl)
                }
            }
            // The label and the rest of the 30-day group are shown or hidden together by the
            // item's own check.
            findViewById<Group>(R.id.group30Days)!!.isVisible = benefitsItem.is30DaysVisible()
            findViewById<LinearLayoutCompat>(R.id.llBenefits)!!.apply {
                // Holders are recycled, so without clearing first a reused row would keep the
                // previous item's benefit views and append new ones after them.
                removeAllViews()
                benefitsItem.benefits.forEach {
                    addView(
                        ViewProductGeniusBenefits(context).apply {
                            // Every benefit view gets the same color resource taken from the item.
                            bind(benefitsItem.benefitColorResId, it)
                        }
                    )
                }
            }
        }
    }

    companion object {
        const val layoutResId = R.layout.item_product_details_genius_benefits
    }
}
