package ro.calmero.android.cleancode._common.livedata

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows are made by delegators: each item is drawn by the first delegator that
 * matches it. The row's view type is that delegator's own viewType (which item decorations and
 * holders compare), else one that its place in the list gives, below every own view type.
 */
class LiveAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T> = EqualityDiff()
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    private val delegators = mutableListOf<VHDelegator<*>>()

    fun withDelegator(delegator: VHDelegator<*>): LiveAdapter<T> = apply {
        delegators.add(delegator)
    }

    private fun delegatorOf(item: T) =
        checkNotNull(delegators.firstOrNull { it.matchesViewType(item) }) { "No delegator for ${item.javaClass.name}" }

    private fun VHDelegator<*>.type() = viewType ?: (Int.MIN_VALUE + delegators.indexOf(this))

    override fun getItemViewType(position: Int): Int = delegatorOf(getItem(position)).type()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegators.first { it.type() == viewType }.create(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        delegatorOf(getItem(position)).bind(holder, getItem(position), payloads)
    }

    private class EqualityDiff<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }
}
