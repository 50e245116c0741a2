/*
 * Claims the CategoriesItem rows of a home list and shows their categories through an inner
 * three-column grid adapter. Each bind builds a fresh grid from the item, trims it to the line
 * limit on the home screen and sets up the view all button. A tap on a cell sends its category to
 * onCategoryClickedFn.
 */
package ro.calmero.android.cleancode.categories_new.presentation.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.R
import ro.calmero.android.cleancode.categories_new.domain.model.CategoryNew
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem

/**
 * Draws the categories widget as a grid. On the home screen the grid shows at most totalCategoryLines lines and a
 * "view all" button when onViewAllClicked is given.
 */
class CategoriesAdapterDelegate(
    private val onCategoryClickedFn: (category: CategoryNew) -> Unit,
    private val useForHomeScreen: Boolean = false,
    private val onViewAllClicked: (() -> Unit)? = null
) : AbsListItemAdapterDelegate<CategoriesItem, DisplayableHomeItem, CategoriesAdapterDelegate.CategoriesVH>() {

    /**
     * Inflates item_categories_new without attaching it, as RecyclerView expects.
     */
    override fun onCreateViewHolder(parent: ViewGroup): CategoriesVH =
        CategoriesVH(LayoutInflater.from(parent.context).inflate(R.layout.item_categories_new, parent, false))

    override fun isForViewType(item: DisplayableHomeItem, items: MutableList<DisplayableHomeItem>, position: Int): Boolean =
        item is CategoriesItem

    override fun onBindViewHolder(item: CategoriesItem, viewHolder: CategoriesVH, payloads: MutableList<Any>) =
        viewHolder.bind(item)

    inner class CategoriesVH(view: View) : RecyclerView.ViewHolder(view) {
        // Both views must be in the layout, because a missing id throws when the holder is
        // created.
        private val list = view.findViewById<RecyclerView>(R.id.rvCategories)!!
        private val viewAll = view.findViewById<View>(R.id.btnViewAllCategories)!!

        fun bind(item: CategoriesItem) {
            // The line limit applies only on the home screen. Elsewhere, or when the item has no
            // limit, lines is null and every category shows.
            val lines = item.totalCategoryLines?.takeIf { useForHomeScreen }
            // Each line holds SPAN_COUNT cells, so 2 lines show at most 6 categories and 0 lines
            // show none.
            val shown = lines?.let { item.categoriesCarousel.take(it * SPAN_COUNT) } ?: item.categoriesCarousel
            // A new layout manager and adapter on each bind keep a recycled holder from showing
            // the previous item's cells.
            list.layoutManager = GridLayoutManager(itemView.context, SPAN_COUNT)
            list.adapter = CategoriesGridAdapter(shown)
            // The button shows only on the home screen with a callback. The listener is set either
            // way and does nothing without one.
            viewAll.visibility = if (useForHomeScreen && onViewAllClicked != null) View.VISIBLE else View.GONE
            viewAll.setOnClickListener { onViewAllClicked?.invoke() }
        }
    }

    private inner class CategoriesGridAdapter(private val categories: List<CategoryNew>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_category_new, parent, false)
            ) {}

        /**
         * Only the name is drawn, and a click hands the bound category to the delegate's callback.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val category = categories[position]
            holder.itemView.findViewById<TextView>(R.id.tvCategoryName)!!.text = category.name
            holder.itemView.setOnClickListener { onCategoryClickedFn(category) }
        }

        override fun getItemCount(): Int = categories.size
    }

    companion object {
        /**
         * Number of grid columns, which is also the size of one line for the limit.
         */
        private const val SPAN_COUNT = 3
    }
}
