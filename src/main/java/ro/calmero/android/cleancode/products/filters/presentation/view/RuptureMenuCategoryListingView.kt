/*
 * Shows a horizontal strip of categories. bind swaps in the whole list and redraws it. The adapter
 * picks a row type for each item from isSelected. Only the unselected rows report taps, and they
 * report them to the callback given to setCallback. A remote config flag read when the view is
 * built picks the layouts for both row types.
 */
package ro.calmero.android.cleancode.products.filters.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.holders.RuptureItem

/**
 * The row of the categories a listing's results can be narrowed to, side by side: the chosen one as
 * [RuptureListingSelectedVH], the others as [RuptureListingVH], whose tap hands the callback that category.
 */
class RuptureMenuCategoryListingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    fun interface Callback {
        fun onRuptureMenuSelected(ruptureItem: RuptureItem)
    }

    private var callback: Callback? = null
    private var items: List<RuptureItem> = emptyList()
    /**
     * Read once for each view, so a config change does not reach views that already exist.
     */
    private val isNewCategoriesEnabled =
        RemoteConfigInjection.provideRemoteConfigAdapter().getBoolean("is_new_categories_enabled")

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = RuptureAdapter()
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun bind(ruptureItems: List<RuptureItem>) {
        items = ruptureItems
        // The whole list is redrawn because a new list can change any row and its type.
        adapter?.notifyDataSetChanged()
    }

    private inner class RuptureAdapter : Adapter<ViewHolder>() {
        /**
         * The type is recomputed from isSelected for each position, so a category that becomes
         * selected gets the selected row.
         */
        override fun getItemViewType(position: Int) = if (items[position].isSelected) SELECTED else OTHER

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == SELECTED) {
                RuptureListingSelectedVH(inflater.inflate(RuptureListingSelectedVH.resId(isNewCategoriesEnabled), parent, false))
            } else {
                // If no callback has been set yet, the tap is ignored.
                RuptureListingVH(inflater.inflate(RuptureListingVH.resId(isNewCategoriesEnabled), parent, false)) { _, item ->
                    callback?.onRuptureMenuSelected(item)
                }
            }
        }

        /**
         * Any holder that is not a selected row must be a RuptureListingVH, because
         * onCreateViewHolder makes only these two.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) = when (holder) {
            is RuptureListingSelectedVH -> holder.bind(items[position])
            else -> (holder as RuptureListingVH).bind(items[position])
        }

        override fun getItemCount() = items.size
    }

    companion object {
        /**
         * The two types only need to differ from each other.
         */
        private const val SELECTED = 1
        private const val OTHER = 2
    }
}
