/*
 * Shows a horizontal, snapping carousel of banners inside one home list row, with a page indicator
 * and optional auto-scroll. A nested LiveAdapter with two delegators renders the banner items, and
 * the outer callbacks are passed straight to those delegators. Video state reported by the
 * full-width banner pauses or resumes auto-scroll. The init block wires the RecyclerView,
 * indicator, snap helper and scroller before any bind. Each bind submits the model's banners,
 * applies its auto-scroll flag and marks the first banner as in the viewport; after that, each
 * snap marks the newly snapped banner.
 */
package ro.calmero.android.cleancode.home.presentation.view.bannerscarousel

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode.dfp.VideoBannerState
import ro.calmero.android.cleancode.home.data.model.BannersCarouselItem
import ro.calmero.android.cleancode.home.data.model.PersonalizedBenefitsBannerItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder.HomeBannerFullWidthBigVH
import ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder.PersonalizedBenefitsHomeBannerVH
import ro.calmero.android.holders.Banner
import ro.calmero.android.views.SnapToBlock
import ro.calmero.android.views.scrollingpagerindicator.ScrollingPagerIndicator

class BannersCarouselVH(
    itemView: View,
    onBannerSelectedFn: ((Banner, viewTrackerText: String) -> Unit)? = null,
    onBannerImpressionFn: ((Banner, viewTrackerText: String) -> Unit)? = null,
    onDominantColorReadyFn: ((isGatedBannerWithBlockedDominantColor: Boolean) -> Unit)? = null,
    onPersonalizedBannerClick: ((title: PersonalizedBenefitsBannerItem, position: Int) -> Unit)? = null,
    onPersBannerImpressionFn: ((PersonalizedBenefitsBannerItem, viewTrackerText: String) -> Unit)?
) : RecyclerView.ViewHolder(itemView) {

    /**
     * A video that starts playing pauses auto-scroll, and one that ends resumes it; other states
     * leave it as it is. autoScroller is read only when the lambda runs, after init has assigned
     * it.
     */
    private val onVideoBannerStateChanged = { videoPlayerState: VideoBannerState ->
        when (videoPlayerState){
            VideoBannerState.PLAYING -> autoScroller.pauseAutoScroll()
            VideoBannerState.ENDED -> autoScroller.resumeAutoScroll()
            else -> { }
        }
    }

    private val innerAdapter = LiveAdapter<BannersCarouselItem>()
        .withDelegator(
            HomeBannerFullWidthBigVH.Delegator(
                onBannerSelectedFn,
                onBannerImpressionFn,
                onDominantColorReadyFn,
                onVideoBannerStateChanged
            )
        )
        .withDelegator(
            PersonalizedBenefitsHomeBannerVH.Delegator(
                onPersonalizedBannerClick,
                onDominantColorReadyFn,
                onPersBannerImpressionFn
            )
        )

    private val autoScroller: RecyclerViewAutoScroller
    /**
     * Mirrors the last bound model's flag. startAutoScroll checks it, so outside calls cannot
     * start scrolling on a carousel bound with auto-scroll off.
     */
    private var autoscrollBanners = true

    private var currentlyDisplayedItem: BannersCarouselUIModel? = null

    init {
        val scrollingPageIndicator = itemView.findViewById<ScrollingPagerIndicator>(R.id.scrollIndicator)!!
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.rvBannerCarousel)!!.apply {
            adapter = innerAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        scrollingPageIndicator.attachToRecyclerView(recyclerView)

        val snap = SnapToBlock(1)
        snap.attachToRecyclerView(recyclerView)

        snap.setSnapBlockCallback(object : SnapToBlock.SnapBlockCallback {
            override fun onBlockSnap(snapPosition: Int) {}

            override fun onBlockSnapped(snapPosition: Int) {
                /** Trigger onBannerImpression() call for the current banner */
                innerAdapter.notifyItemChanged(snapPosition, HomeContentAdapter.Payload.IN_VIEW_PORT)
            }
        })

        autoScroller = RecyclerViewAutoScroller.create(
            recyclerView = recyclerView,
            config = RecyclerViewAutoScroller.Config(
                isLoopingModeEnabled = false
            )
        )
    }

    fun bind(item: BannersCarouselUIModel, payloads: MutableList<Any>) {
        currentlyDisplayedItem = item

        // Replaces the nested list with this model's banners on every bind, including binds that
        // carry payloads.
        innerAdapter.submitList(item.banners)
        autoscrollBanners = item.autoscrollBanners
        toggleAutoScroll()

        // Index 0 is notified only when a banner exists, so an empty list gets no out-of-range
        // change.
        if (item.banners.isNotEmpty()) {
            /** Trigger onBannerImpression() call for the first banner. */
            innerAdapter.notifyItemChanged(0, HomeContentAdapter.Payload.IN_VIEW_PORT)
        }
    }

    private fun toggleAutoScroll() {
        when (autoscrollBanners) {
            true -> startAutoScroll()
            false -> stopAutoScroll()
        }
    }

    /**
     * Can be called from outside this holder. It does nothing unless the last bound model enabled
     * auto-scroll, and the flag is true before any bind.
     */
    fun startAutoScroll() {
        if (autoscrollBanners) {
            autoScroller.startAutoScroll()
        }
    }

    /**
     * Stops scrolling whatever the flag says.
     */
    fun stopAutoScroll() {
        autoScroller.stopAutoScroll()
    }

    companion object {
        val layoutResId: Int = R.layout.item_banners_carousel
    }
}
