/*
 * Snaps a RecyclerView to block starts, the positions that are multiples of the block size. The
 * block size is how many times the first child on screen fits into the total space.
 * findTargetSnapPosition picks the block a fling lands on and reports it through onBlockSnap.
 * findSnapView and calculateDistanceToFinalSnap then bring the nearest block start to the padded
 * start edge. A scroll listener added in attachToRecyclerView reports onBlockSnapped once the list
 * stops after moving.
 */
package ro.calmero.android.views

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sign

/**
 * Snaps a RecyclerView to the start of a block: as many items as fit whole in the visible space.
 * A fling moves at most [maxFlingBlocks] blocks.
 */
class SnapToBlock(private val maxFlingBlocks: Int) : SnapHelper() {

    interface SnapBlockCallback {
        /** A fling chose the block starting at [snapPosition]; the scroll has not ended yet. */
        fun onBlockSnap(snapPosition: Int)

        /** The scroll settled on the block starting at [snapPosition]. */
        fun onBlockSnapped(snapPosition: Int)
    }

    private var callback: SnapBlockCallback? = null
    /**
     * Set by any movement and cleared on settling, so an idle state with no scroll since the last
     * report stays silent.
     */
    private var scrolled = false
    private var attachedList: RecyclerView? = null

    private val settleListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dx != 0 || dy != 0) scrolled = true
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (!scrolled || recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) return
            val layoutManager = recyclerView.layoutManager ?: return
            val view = findSnapView(layoutManager) ?: return
            val distance = calculateDistanceToFinalSnap(layoutManager, view).sum()
            // A block that can't reach the start (the end of the list) has settled as far as it goes.
            val settled = distance == 0 || if (layoutManager.canScrollHorizontally()) {
                // distance.sign is the direction the content still has to move; positive means
                // forward.
                !recyclerView.canScrollHorizontally(distance.sign)
            } else {
                !recyclerView.canScrollVertically(distance.sign)
            }
            if (settled) {
                scrolled = false
                callback?.onBlockSnapped(layoutManager.getPosition(view))
            }
        }
    }

    fun setSnapBlockCallback(callback: SnapBlockCallback?) {
        this.callback = callback
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // Moves the listener to the new list, so after a reattach, or a detach with null, only the
        // current list is reported.
        attachedList?.removeOnScrollListener(settleListener)
        super.attachToRecyclerView(recyclerView)
        attachedList = recyclerView
        recyclerView?.addOnScrollListener(settleListener)
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        // For example, a view starting at 120 with start padding 16 gives 104, a forward scroll.
        val distance = helper(layoutManager).let { it.getDecoratedStart(targetView) - it.startAfterPadding }
        return if (layoutManager.canScrollHorizontally()) intArrayOf(distance, 0) else intArrayOf(0, distance)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val helper = helper(layoutManager)
        val blockSize = blockSize(layoutManager, helper)
        var snapView: View? = null
        var snapDistance = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            // Only block starts are candidates; with block size 3 these are positions 0, 3, 6 and
            // so on.
            if (layoutManager.getPosition(child) % blockSize != 0) continue
            val distance = abs(helper.getDecoratedStart(child) - helper.startAfterPadding)
            if (distance < snapDistance) {
                snapView = child
                snapDistance = distance
            }
        }
        return snapView
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) return RecyclerView.NO_POSITION
        val helper = helper(layoutManager)
        val blockSize = blockSize(layoutManager, helper)
        // The first item still (partly) in view
        var first = RecyclerView.NO_POSITION
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val position = layoutManager.getPosition(child)
            if (helper.getDecoratedEnd(child) > helper.startAfterPadding && (first == RecyclerView.NO_POSITION || position < first)) {
                first = position
            }
        }
        if (first == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION
        val firstBlock = first - first % blockSize
        val forward = if (layoutManager.canScrollHorizontally()) velocityX > 0 else velocityY > 0
        // Forward moves maxFlingBlocks blocks past the block in view, and backward moves one
        // fewer. For example, with block size 3, maxFlingBlocks 2 and first visible 7, firstBlock
        // is 6, forward gives 12 and backward gives 3.
        val target = if (forward) firstBlock + blockSize * maxFlingBlocks else firstBlock - blockSize * (maxFlingBlocks - 1)
        // Clamped to the list, then rounded down to a block start: target 12 in a 10-item list
        // becomes 9, then 8 with block size 4.
        val snapPosition = target.coerceIn(0, itemCount - 1).let { it - it % blockSize }
        callback?.onBlockSnap(snapPosition)
        return snapPosition
    }

    private fun helper(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
        if (layoutManager.canScrollHorizontally()) OrientationHelper.createHorizontalHelper(layoutManager)
        else OrientationHelper.createVerticalHelper(layoutManager)

    private fun blockSize(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): Int {
        // With no child or a zero size the block size is 1, so the modulo never divides by zero.
        // Total space 1000 and item size 300 give 3.
        val itemSize = layoutManager.getChildAt(0)?.let { helper.getDecoratedMeasurement(it) } ?: 0
        return if (itemSize <= 0) 1 else max(1, helper.totalSpace / itemSize)
    }
}
