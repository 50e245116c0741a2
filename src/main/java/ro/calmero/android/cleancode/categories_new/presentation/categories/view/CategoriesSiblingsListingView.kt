/*
 * A horizontal RecyclerView that owns its adapter. bind replaces the sibling list and redraws all
 * of it, and setCallback sets who hears taps. The view remembers the last tapped category across
 * binds and reports it with each tap before replacing it.
 */
package ro.calmero.android.cleancode.categories_new.presentation.categories.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setImageAndVisibility
import ro.calmero.android.cleancode.categories_new.domain.model.CategoryNew
import ro.calmero.android.cleancode.categories_new.presentation.view.adapter.decorator.ItemDecoratorSiblings

/**
 * The row of a listing's sibling categories, side by side: each with its picture and name. A tap hands the callback
 * the category and the one tapped before it (null at first).
 */
class CategoriesSiblingsListingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    fun interface Callback {
        fun onSiblingSelected(category: CategoryNew, parent: CategoryNew?)
    }

    /**
     * Null until setCallback, so a tap before then only updates selected.
     */
    private var callback: Callback? = null
    private var siblings: List<CategoryNew> = emptyList()
    /**
     * bind does not clear this, so the first tap after a new list still reports the last tap from
     * the old one.
     */
    private var selected: CategoryNew? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Spaces the entries by half the material padding.
        addItemDecoration(ItemDecoratorSiblings(resources.getDimensionPixelSize(R.dimen.material_padding_half)))
        adapter = SiblingsAdapter()
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun bind(items: List<CategoryNew>) {
        siblings = items
        // Redraws every entry, with no diffing of the old and new lists.
        adapter?.notifyDataSetChanged()
    }

    private inner class SiblingsAdapter : Adapter<ViewHolder>() {
        // the siblings are all of one type that ItemDecoratorSiblings spaces (it leaves type 0 unspaced)
        override fun getItemViewType(position: Int) = SIBLING_VIEW_TYPE

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = object : ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_sibling, parent, false)
        ) {}

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val category = siblings[position]
            holder.itemView.findViewById<TextView>(R.id.tvSiblingName)!!.text = category.name
            // The product count view stays hidden for every sibling.
            holder.itemView.findViewById<View>(R.id.tvNrProducts)!!.visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.ivSiblingPicture)!!.setImageAndVisibility(category.image)
            // The image container hides when the image is null or empty.
            holder.itemView.findViewById<View>(R.id.cvImageContainer)!!.visibility =
                if (category.image.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The callback runs before selected changes, so it gets the previous tap. Tapping the
            // same entry twice reports it as its own parent.
            holder.itemView.setOnClickListener {
                callback?.onSiblingSelected(category, selected)
                selected = category
            }
        }

        override fun getItemCount() = siblings.size
    }

    companion object {
        private const val SIBLING_VIEW_TYPE = 1
    }
}
