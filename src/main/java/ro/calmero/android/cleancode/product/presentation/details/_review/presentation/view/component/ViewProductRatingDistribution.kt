package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductRatingDistributionEntity

/**
 * How many reviews gave each of the five ratings, five stars first, each as a bar of its share.
 */
class ViewProductRatingDistribution @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null
) : LinearLayout(ctx, attrs) {

    private val rows = (5 downTo 1).map { stars ->
        val label = TextView(ctx).apply { text = "$stars ★" }
        val bar = ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        val count = TextView(ctx).apply { gravity = Gravity.END }
        addView(LinearLayout(ctx).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(label)
            addView(bar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(count)
        })
        Triple(stars, bar, count)
    }

    init {
        orientation = VERTICAL
    }

    /**
     * A rating that no review gave shows an empty bar; the counts show beside the bars when asked.
     */
    fun bind(distribution: ProductRatingDistributionEntity, showCounts: Boolean) {
        val counts = with(distribution) { mapOf(1 to one, 2 to two, 3 to three, 4 to four, 5 to five) }
        val total = counts.values.sum()
        rows.forEach { (stars, bar, count) ->
            val value = counts.getValue(stars)
            bar.progress = if (total == 0) 0 else value * 100 / total
            count.text = value.toString()
            count.isVisible = showCounts
        }
    }
}
