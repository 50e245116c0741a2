package ro.calmero.android.cleancode._common.livedata

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows are made by delegators: each item is drawn by the first delegator that
 * matches it, and that delegator's place in the list is the row's view type.
 */
class LiveAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T> = EqualityDiff()
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    private val delegators = mutableListOf<VHDelegator<*>>()

    fun withDelegator(delegator: VHDelegator<*>): LiveAdapter<T> = apply {
        delegator.viewType = delegators.size
        delegators.add(delegator)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val index = delegators.indexOfFirst { it.matchesViewType(item) }
        check(index >= 0) { "No delegator for ${item.javaClass.name}" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegators[viewType].create(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        delegators[holder.itemViewType].bind(holder, getItem(position), payloads)
    }

    private class EqualityDiff<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }
}
