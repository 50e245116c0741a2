/*
 * Binds a selected RuptureItem into a list row by showing its name, a pluralized product count
 * when the count is positive, and its original image. The companion's resId picks the layout to
 * inflate. bind expects that layout to contain tvSiblingName, tvNrProducts and ivSiblingPicture,
 * and each `!!` throws if one is missing.
 */
package ro.calmero.android.cleancode.products.filters.presentation.view

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setImageAndVisibility
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode.ui.SyntheticImportVH
import ro.calmero.android.holders.RuptureItem

class RuptureListingSelectedVH(val view: View) : SyntheticImportVH(view) {
    fun bind(item: RuptureItem) {
        // hasImage is false when image is null, when original is null, or when original is empty.
        val hasImage: Boolean = item.image?.original?.isNotEmpty() ?: false

        // Names get a single line when a picture is shown next to them
        val tvSiblingName = containerView.findViewById<AppCompatTextView>(R.id.tvSiblingName)!!
        tvSiblingName.text = item.name
        tvSiblingName.setLines(if (hasImage) 1 else 2)

        val txtCount =
            if (item.count > 0)
                // The count's Int value picks the plural form and the count itself fills the
                // format argument, so a count of 3 selects the "other" form in English. A count of
                // zero or less gives null instead.
                view.resources.getQuantityString(R.plurals.filter_products_number_label, item.count.toInt(), item.count)
            else null

        containerView.findViewById<AppCompatTextView>(R.id.tvNrProducts)!!.setTextAndVisibility(txtCount)

        containerView.findViewById<AppCompatImageView>(R.id.ivSiblingPicture)!!.setImageAndVisibility(item.image?.original, View.GONE)
    }

    companion object {
        fun resId(isNewCategoriesEnabled: Boolean): Int =
            if (isNewCategoriesEnabled) R.layout.item_sibling_selected else R.layout.item_rupture_menu_selected
    }
}
