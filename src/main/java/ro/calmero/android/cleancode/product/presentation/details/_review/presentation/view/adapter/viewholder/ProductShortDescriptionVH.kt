/*
 * Fills the product row of a user's review from a ProductDescModel. The image is loaded with
 * Glide, and the name is set directly. The date and report reason go through setTextAndVisibility.
 * Clicking the row passes the bound model itself.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ProductDescModel

/**
 * The product a user's review is about: its picture, name and the review's date and state.
 */
class ProductShortDescriptionVH(
    itemView: View,
    private val onClickProdDescItemFn: (item: ProductDescModel) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * The delegate inflates this layout before building the holder.
         */
        val RES_LAYOUT_ID: Int = R.layout.item_review_product_desc
    }

    fun bind(item: ProductDescModel) {
        // A new Glide request is made on each bind for the same ImageView, so a recycled row loads
        // the picture of its new item.
        Glide.with(itemView.context).load(item.imageUrl).into(ViewCompat.requireViewById<ImageView>(itemView, R.id.ivProductImage))
        ViewCompat.requireViewById<TextView>(itemView, R.id.tvProductName).text = item.name
        ViewCompat.requireViewById<TextView>(itemView, R.id.tvReviewDate).setTextAndVisibility(item.creationDate)
        ViewCompat.requireViewById<TextView>(itemView, R.id.tvReportReason).setTextAndVisibility(item.reportReaseon)
        // The listener is replaced on every bind, so a recycled row reports its current item, not
        // one from an earlier bind.
        itemView.setOnClickListener { onClickProdDescItemFn(item) }
    }
}
