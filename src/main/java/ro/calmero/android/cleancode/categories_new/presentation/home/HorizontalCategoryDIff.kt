/*
 * DiffUtil callback for the horizontal categories band, shared through the companion.
 */
package ro.calmero.android.cleancode.categories_new.presentation.home

import androidx.recyclerview.widget.DiffUtil

import ro.calmero.android.cleancode.categories_new.data.model.HorizontalCategoryItem

class HorizontalCategoryDIff {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<HorizontalCategoryItem>() {
            // Server entries have no nameRes and match by id; local entries have no id and match
            // by nameRes.
            override fun areItemsTheSame(oldItem: HorizontalCategoryItem, newItem: HorizontalCategoryItem): Boolean =
                oldItem.id == newItem.id && oldItem.nameRes == newItem.nameRes

            // Data class equality, so a change to any field rebinds the entry.
            override fun areContentsTheSame(oldItem: HorizontalCategoryItem, newItem: HorizontalCategoryItem): Boolean =
                oldItem == newItem
        }
    }
}
