/*
 * Shows one favorite list as a row with its title, a public or private access icon and a
 * pluralized product count, and reports clicks together with the row's position.
 */
package ro.calmero.android.cleancode.favorites.presentation.view.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode.favorites.presentation.model.Favorite
import ro.calmero.android.databinding.FragmentItemListDialogItemBinding

class ViewHolderFavoriteList(
    itemView: View,
    private val onClickFavFn: (Int, Favorite) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    val binding = FragmentItemListDialogItemBinding.bind(itemView)

    fun bind(fav: Favorite) {
        val iconId = if (fav.isPublic) R.drawable.ic_global else R.drawable.ic_lock
        // productsCount is passed twice: once to pick the plural form and once as the format
        // argument.
        val productCount = itemView
            .resources
            .getQuantityString(
                R.plurals.vendor_total_number_of_products,
                fav.productsCount,
                fav.productsCount
            )

        with(binding) {
            tvListName.text = fav.title
            ivAccess.setImageResource(iconId)
            tvCount.visibility = View.VISIBLE
            tvCount.text = productCount
        }

        // The listener is replaced on every bind so that it captures the current fav, and
        // adapterPosition is read at click time, after any shifts in the list.
        itemView.setOnClickListener {
            onClickFavFn(adapterPosition, fav)
        }
    }

    companion object {
        val RES_LAYOUT_ID = R.layout.fragment_item_list_dialog_item
    }
}
