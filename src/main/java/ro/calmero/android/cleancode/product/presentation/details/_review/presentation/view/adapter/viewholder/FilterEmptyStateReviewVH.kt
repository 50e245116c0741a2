/*
 * Holder for the row shown when filters leave no reviews. Binding sets the no-results image and
 * makes the clear-filter text run the callback given at construction.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getDrawableCompat

class FilterEmptyStateReviewVH(
    itemView: View,
    private val onClickClearFiltersFn: () -> Unit
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        @LayoutRes
        val RES_LAYOUT_ID: Int = R.layout.item_empty_filter
    }

    fun bind() {
        val drawable = itemView.context.getDrawableCompat(R.drawable.review_filter_no_results)
        // Both lookups use safe calls, so a layout without emptyView or tvClearFilter skips that
        // step instead of crashing.
        itemView.findViewById<ImageView>(R.id.emptyView)?.setImageDrawable(drawable)

        itemView.findViewById<TextView>(R.id.tvClearFilter)?.let {
            it.setOnClickListener {
                onClickClearFiltersFn()
            }
        }
    }
}
