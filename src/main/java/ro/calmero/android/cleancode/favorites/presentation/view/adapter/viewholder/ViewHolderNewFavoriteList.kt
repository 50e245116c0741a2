/*
 * Fixed row that offers to create a new favorite list; it reuses the favorite row layout and only
 * forwards clicks to onAddNewListClick.
 */
package ro.calmero.android.cleancode.favorites.presentation.view.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.databinding.FragmentItemListDialogItemBinding

class ViewHolderNewFavoriteList(
    itemView: View,
    private val onAddNewListClick: () -> Unit
) : RecyclerView.ViewHolder(itemView) {

    val binding = FragmentItemListDialogItemBinding.bind(itemView)

    /**
     * Text, icon and listener are set once here because FavoritesListing.onBindViewHolder skips
     * this holder.
     */
    init {
        binding.apply {
            tvListName.setText(R.string.label_addlist_title)
            ivAccess.setImageResource(R.drawable.ic_plus_black_24dp)
        }

        itemView.setOnClickListener { onAddNewListClick() }
    }

    companion object {
        val RES_LAYOUT_ID = R.layout.fragment_item_list_dialog_item
    }
}
