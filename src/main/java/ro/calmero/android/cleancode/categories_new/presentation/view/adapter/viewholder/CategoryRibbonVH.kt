/*
 * Fills one ribbon row of a RecyclerView. bind writes the category name, then loads or clears the
 * picture. A tap passes the whole ribbon to the callback given at construction.
 */
package ro.calmero.android.cleancode.categories_new.presentation.view.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ro.calmero.android.R
import ro.calmero.android.cleancode.categories_new.domain.model.CategoryRibbon

/**
 * A ribbon's row, in either ribbon layout: the category's picture and name; a tap hands the ribbon on.
 */
class CategoryRibbonVH(view: View, private val onClickListener: (CategoryRibbon) -> Unit) : RecyclerView.ViewHolder(view) {

    fun bind(item: CategoryRibbon) {
        itemView.requireViewById<TextView>(R.id.tvCategoryRibbon).text = item.category.name
        val ivCategoryRibbon = itemView.requireViewById<ImageView>(R.id.ivCategoryRibbon)
        // Without an image the view is cleared, not left alone, so a recycled row can neither keep
        // nor later receive the previous ribbon's picture.
        item.category.image?.let { Glide.with(itemView).load(it).into(ivCategoryRibbon) } ?: run {
            Glide.with(itemView).clear(ivCategoryRibbon)
            ivCategoryRibbon.setImageDrawable(null)
        }
        itemView.setOnClickListener { onClickListener(item) }
    }
}
