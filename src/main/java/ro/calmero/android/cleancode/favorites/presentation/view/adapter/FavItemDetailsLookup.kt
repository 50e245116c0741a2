/*
 * Maps a touch on the favorites RecyclerView to selection details for the row under it, so a
 * selection tracker keyed by Long can tell which item was hit; a touch outside any row yields
 * null.
 */
package ro.calmero.android.cleancode.favorites.presentation.view.adapter

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

class FavItemDetailsLookup(private val recyclerView: RecyclerView) :
        ItemDetailsLookup<Long>() {

    override fun getItemDetails(motionEvent: MotionEvent): ItemDetails<Long>? {
        val view = recyclerView.findChildViewUnder(motionEvent.x, motionEvent.y)
        if (view != null) {
            return recyclerView.getChildViewHolder(view).getItemDetails()
        }
        return null
    }

    /**
     * The returned object reads adapterPosition and itemId only when the tracker calls its
     * getters, not when it is created.
     */
    private fun RecyclerView.ViewHolder.getItemDetails(): ItemDetails<Long> =
        object : ItemDetails<Long>() {
            override fun getPosition(): Int = adapterPosition

            override fun getSelectionKey(): Long? = itemId
        }
}
