package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.v2

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.nameWithBrand
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemName
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

/**
 * The product's name (led by its brand when asked) with the favourites toggle; a tap on the toggle asks for the
 * opposite of the state shown, and the row shows the new state once the presenter rebinds it.
 */
class ProductDetailsNameVH(
    view: View,
    private val onClickFavoriteFn: (isFavorite: Boolean, refererProd: RefererProd.SourceArea?) -> Unit,
) : RecyclerView.ViewHolder(view) {

    private val name: TextView = view.findViewById<TextView>(R.id.tvProductName)!!
    private val favorite: CheckBox = view.findViewById<CheckBox>(R.id.cbFavorite)!!

    fun bind(item: ProductDetailsItemName) {
        name.text = if (item.shouldIncludeBrandName) item.product.nameWithBrand(item.resealed) else item.product.name
        favorite.isVisible = item.isATFButtonVisible
        favorite.setOnClickListener(null)
        favorite.isChecked = item.isAddedToFavourites
        favorite.setOnClickListener {
            favorite.isChecked = item.isAddedToFavourites
            onClickFavoriteFn(!item.isAddedToFavourites, null)
        }
    }

    companion object {
        val layout = R.layout.item_product_details_name
    }
}
