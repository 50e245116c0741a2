/*
 * Binds an unselected RuptureItem the same way the selected row does. It also shows the image card
 * only when an image exists, and reports taps back to the owner. Data goes from the adapter's bind
 * call into the views, and a click comes back through the funOnRuptureMenuSelected callback passed
 * to the constructor. The companion's resId chooses which of the two layouts to inflate.
 */
package ro.calmero.android.cleancode.products.filters.presentation.view

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setImageAndVisibility
import ro.calmero.android.cleancode._common.extensions.setOnClickListenerWithThrottle
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.extensions.toVisibility
import ro.calmero.android.cleancode.ui.SyntheticImportVH
import ro.calmero.android.holders.RuptureItem

/**
 * funOnRuptureMenuSelected receives the row position and the bound item on each throttled click.
 */
class RuptureListingVH(val view: View, val funOnRuptureMenuSelected: (position: Int, data: RuptureItem) -> Unit)
    : SyntheticImportVH(view) {

    fun bind(item: RuptureItem) {
        val hasImage: Boolean = item.image?.original?.isNotEmpty() ?: false

        // Names get a single line when a picture is shown next to them
        val tvSiblingName = containerView.findViewById<AppCompatTextView>(R.id.tvSiblingName)!!
        tvSiblingName.text = item.name
        tvSiblingName.setLines(if (hasImage) 1 else 2)

        val txtCount =
            if (item.count > 0)
                view.resources.getQuantityString(R.plurals.filter_products_number_label, item.count.toInt(), item.count)
            else null

        containerView.findViewById<AppCompatTextView>(R.id.tvNrProducts)!!.setTextAndVisibility(txtCount)

        containerView.findViewById<AppCompatImageView>(R.id.ivSiblingPicture)!!.setImageAndVisibility(item.image?.original, View.GONE)
        // The card's visibility follows hasImage through toVisibility, so the container's state
        // tracks whether original is non-empty.
        containerView.findViewById<CardView>(R.id.cvImageContainer)!!.visibility = hasImage.toVisibility()

        // The listener is replaced on every bind, so it always holds the latest item.
        // adapterPosition is read when the click happens, not at bind time. A row that has been
        // removed reports RecyclerView.NO_POSITION, which is -1.
        itemView.setOnClickListenerWithThrottle {
            funOnRuptureMenuSelected(adapterPosition, item)
        }
    }

    companion object {
        fun resId(isNewCategoriesEnabled: Boolean): Int =
            if (isNewCategoriesEnabled) R.layout.item_sibling else R.layout.item_rupture_menu
    }
}
