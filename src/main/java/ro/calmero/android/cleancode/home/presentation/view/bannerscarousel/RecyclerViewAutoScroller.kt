/*
 * Drives timed paging of a RecyclerView through a main-thread Handler that reposts one Runnable
 * after each step. Two flags gate the chain: started is set by start and cleared by stop, paused
 * is set by pause and cleared by resume or start. Each entry point either removes the pending step
 * or posts a new one after a full interval.
 */
package ro.calmero.android.cleancode.home.presentation.view.bannerscarousel

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Moves a horizontal list one page on every interval while started. A pause (a playing video)
 * holds it until resumed; at the last page it stops, or goes back to the first in looping mode.
 */
class RecyclerViewAutoScroller private constructor(
    private val recyclerView: RecyclerView,
    private val config: Config
) {

    data class Config(
        val isLoopingModeEnabled: Boolean = true,
        val intervalMillis: Long = 5000L
    )

    private val handler = Handler(Looper.getMainLooper())
    private var started = false
    private var paused = false

    private val step = object : Runnable {
        override fun run() {
            // A step that fires after stop or pause does nothing and does not repost, which ends
            // the chain.
            if (!started || paused) return
            val count = recyclerView.adapter?.itemCount ?: 0
            val current = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
            when {
                // Example: with 5 items and item 2 first visible, it smooth-scrolls to 3; once
                // item 4 is first visible, this case fails and the next one applies.
                current + 1 < count -> recyclerView.smoothScrollToPosition(current + 1)
                // Looping jumps straight back to 0 without animation. Without looping, or with an
                // empty adapter, the else branch returns without reposting. started stays true, so
                // a later startAutoScroll does nothing until stopAutoScroll runs.
                config.isLoopingModeEnabled && count > 0 -> recyclerView.scrollToPosition(0)
                else -> return
            }
            handler.postDelayed(this, config.intervalMillis)
        }
    }

    fun startAutoScroll() {
        if (started) return
        started = true
        paused = false
        handler.postDelayed(step, config.intervalMillis)
    }

    fun stopAutoScroll() {
        started = false
        handler.removeCallbacks(step)
    }

    fun pauseAutoScroll() {
        paused = true
        handler.removeCallbacks(step)
    }

    fun resumeAutoScroll() {
        // Reposts only after a real pause and only while still started, and then waits a full
        // interval before the next step.
        if (!paused) return
        paused = false
        if (started) handler.postDelayed(step, config.intervalMillis)
    }

    companion object {
        fun create(recyclerView: RecyclerView, config: Config = Config()) = RecyclerViewAutoScroller(recyclerView, config)
    }
}
