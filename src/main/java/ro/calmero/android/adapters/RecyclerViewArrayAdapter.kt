package ro.calmero.android.adapters

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter over a list of items that its owner replaces or clears.
 */
abstract class RecyclerViewArrayAdapter<T, VH : RecyclerView.ViewHolder>(dataSet: List<T> = listOf()) :
    RecyclerView.Adapter<VH>() {

    private val items = dataSet.toMutableList()

    fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size

    fun setNewItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun clear() = setNewItems(emptyList())
}
