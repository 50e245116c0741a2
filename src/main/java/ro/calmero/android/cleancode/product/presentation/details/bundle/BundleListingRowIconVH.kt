/*
 * Shows one product image in a card and reports a click on that card, with the holder's current
 * position, to an optional listener.
 */
package ro.calmero.android.cleancode.product.presentation.details.bundle

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ro.calmero.android.R
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.Utils

class BundleListingRowIconVH(view: View) : RecyclerView.ViewHolder(view) {

    interface ProductIconVhListener {
        fun onProductDetailsClick(product: Product, itemAdapterPosition: Int)
    }

    /**
     * The root view must be a CardView, or the cast throws; requireViewById throws if the card has
     * no ivPicture child.
     */
    private val iconView: ImageView = (view as CardView).requireViewById(R.id.ivPicture)

    fun bind(
        product: Product,
        listener: ProductIconVhListener?
    ) {
        bindIcon(product)
        bindActions(product, listener)
    }

    private fun bindIcon(product: Product) {
        val ctx = itemView.context

        // Picks the product image whose size best fits the screen width; with no URL, an empty
        // string is loaded and no image is shown.
        val bestFitSizeImageUrl = Utils.getBestFitByWidthImageUrl(product, Utils.getScreenWidth(ctx))
        Glide.with(ctx).load(bestFitSizeImageUrl ?: "").into(iconView)
    }

    private fun bindActions(
        product: Product,
        listener: ProductIconVhListener?
    ) {
        // adapterPosition is read when the click happens, not at bind time, so it can be
        // RecyclerView.NO_POSITION if the row is no longer bound.
        itemView.setOnClickListener {
            listener?.onProductDetailsClick(product, adapterPosition)
        }
    }
}
