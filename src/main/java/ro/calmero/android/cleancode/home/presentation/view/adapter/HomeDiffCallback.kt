/*
 * Compares two snapshots of home items for DiffUtil. Reference identity decides whether a row is
 * the same item, and equality decides whether its content changed.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem

class HomeDiffCallback(
    private val oldItems: List<DisplayableHomeItem>,
    private val newItems: List<DisplayableHomeItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size
    override fun getNewListSize(): Int = newItems.size
    /**
     * Uses ===, so an equal but newly built instance counts as a different item. getOrNull makes
     * an out-of-range index compare as null.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems.getOrNull(oldItemPosition) === newItems.getOrNull(newItemPosition)
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems.getOrNull(oldItemPosition) == newItems.getOrNull(newItemPosition)
}
