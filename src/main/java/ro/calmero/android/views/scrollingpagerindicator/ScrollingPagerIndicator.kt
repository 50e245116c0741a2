/*
 * Shows at most five dots for an adapter's items and keeps current in step with a RecyclerView.
 * The scroll listener sets current to the child nearest the list's centre, and the adapter
 * observer rebinds the count when the data changes. bind clamps current and asks for layout and a
 * redraw. onMeasure sizes the row to the visible dots, and onDraw draws a window of them around
 * current.
 */
package ro.calmero.android.views.scrollingpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * A row of dots, one per page of a horizontal RecyclerView, the current page highlighted. With more
 * pages than [MAX_VISIBLE_DOTS] the row scrolls along with the current page and the edge dots shrink
 * where more pages lie beyond.
 */
class ScrollingPagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Converts 6 dp and 4 dp to pixels, e.g. 18 px and 12 px at density 3.
     */
    private val dotSize = 6 * resources.displayMetrics.density
    private val dotSpacing = 4 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var itemCount = 0
    private var current = 0

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // the page whose centre is nearest the list's centre
            val centre = recyclerView.width / 2
            var page = RecyclerView.NO_POSITION
            var pageDistance = Int.MAX_VALUE
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                val distance = abs((child.left + child.right) / 2 - centre)
                val position = recyclerView.getChildAdapterPosition(child)
                // Children without an adapter position are skipped, and on a tie the earlier child
                // wins.
                if (position != RecyclerView.NO_POSITION && distance < pageDistance) {
                    page = position
                    pageDistance = distance
                }
            }
            if (page != RecyclerView.NO_POSITION && page != current) {
                current = page
                invalidate()
            }
        }
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(scrollListener)
        // Without an adapter nothing is observed or bound, so the row stays empty until bind is
        // called.
        recyclerView.adapter?.let { adapter ->
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() = bind(adapter.itemCount)
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
            })
            bind(adapter.itemCount)
        }
    }

    fun bind(imagesCount: Int) {
        itemCount = imagesCount
        // Keeps current in 0..count-1, e.g. 7 with three items becomes 2; zero items give 0.
        current = current.coerceAtMost(imagesCount - 1).coerceAtLeast(0)
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val dots = min(itemCount, MAX_VISIBLE_DOTS)
        // Five 18 px dots with 12 px gaps need 5*18 + 4*12 = 138 px; no dots give 0, since the gap
        // count is clamped at zero.
        val width = dots * dotSize + (dots - 1).coerceAtLeast(0) * dotSpacing
        setMeasuredDimension(
            resolveSize(width.toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(dotSize.toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val dots = min(itemCount, MAX_VISIBLE_DOTS)
        if (dots == 0) return
        // Centres the window on current and clamps it to the list: with 10 items and current 9, 9
        // - 2 = 7 clamps to 5, so pages 5 to 9 show.
        val first = (current - dots / 2).coerceIn(0, itemCount - dots)
        val radius = dotSize / 2
        val centreY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until dots) {
            val page = first + i
            // An end dot is drawn at half radius when pages lie beyond it; in the example above
            // only the first dot shrinks.
            val moreBeyond = (i == 0 && first > 0) || (i == dots - 1 && first + dots < itemCount)
            paint.color = if (page == current) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(paddingLeft + radius + i * (dotSize + dotSpacing), centreY, if (moreBeyond) radius / 2 else radius, paint)
        }
    }

    private companion object {
        const val MAX_VISIBLE_DOTS = 5
    }
}
