/*
 * Binds the brand row: the logo loads from the item's url, carries the brand name for
 * accessibility and serves as the link to the brand's details.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.v2

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemBrand
import ro.calmero.android.cleancode.product.util.load

/**
 * The brand's logo; a tap opens the brand's page when the brand has one.
 */
class ProductDetailsBrandVH(
    view: View,
    private val onBrandLogoClickFn: (brandUrl: String) -> Unit,
) : RecyclerView.ViewHolder(view) {

    /**
     * The !! makes a layout without ivBrandLogo fail when the holder is built, not later at bind.
     */
    private val logo: ImageView = view.findViewById<ImageView>(R.id.ivBrandLogo)!!

    fun bind(item: ProductDetailsItemBrand, payloads: MutableList<Any>) {
        logo.load(item.logoUrl)
        logo.contentDescription = item.name
        // With no detailsUrl the logo still takes taps, but nothing happens; payloads are not
        // used.
        logo.setOnClickListener { item.detailsUrl?.let(onBrandLogoClickFn) }
    }

    companion object {
        val layout = R.layout.item_product_details_brand
    }
}
