/*
 * Compares two notification lists for DiffUtil. Both identity and content use equals, so an edited
 * item shows up as a removal plus an insertion rather than a change in place.
 */
package ro.calmero.android.cleancode.ui.info_notification.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.calmero.android.cleancode.ui.info_notification.InfoNotificationData

class DiffCallback(
    private val oldItems: List<InfoNotificationData>,
    private val newItems: List<InfoNotificationData>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size
    override fun getNewListSize(): Int = newItems.size
    /**
     * Identity is full equality, which leaves areContentsTheSame true for every pair this reports
     * as the same.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
