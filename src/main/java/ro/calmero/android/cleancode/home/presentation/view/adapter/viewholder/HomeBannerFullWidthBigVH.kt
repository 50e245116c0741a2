/*
 * Shows one full-width banner image, or a video ad when the banner has one, and reports clicks,
 * impressions, image lightness and video state through optional callbacks. The adapter calls bind
 * in two ways: with an IN_VIEW_PORT payload only to report the impression, and with no payload to
 * fill the views. When the image loads, its dominant color is checked for lightness and the result
 * goes to onDominantColorReadyFn. Delegator builds these holders with the same callbacks for every
 * HomeBannerItem.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.addDominantColorListener
import ro.calmero.android.cleancode._common.extensions.getColorCompat
import ro.calmero.android.cleancode._common.extensions.hide
import ro.calmero.android.cleancode._common.extensions.isLight
import ro.calmero.android.cleancode._common.extensions.or
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.dfp.DfpVideoView
import ro.calmero.android.cleancode.dfp.VideoBannerState
import ro.calmero.android.cleancode.home.data.model.HomeBannerItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.cleancode.product.util.ProductImageType
import ro.calmero.android.cleancode.product.util.ProductImageUtil
import ro.calmero.android.holders.Banner

/**
 * Full width big banner view with view for dfp and glide listener
 */
class HomeBannerFullWidthBigVH(itemView: View,
                               private val onBannerSelectedFn: ((Banner, String) -> Unit)?,
                               private val onBannerImpressionFn: ((Banner, String) -> Unit)?,
                               private val onDominantColorReadyFn: ((Boolean) -> Unit)? = null,
                               private val onVideoBannerStateChanged: ((VideoBannerState) -> Unit)? = null
) : LiveVH<HomeBannerItem>(itemView) {

    /**
     * The layout must contain this image view, or construction fails. The video view may be
     * absent, so every use of it is null-safe.
     */
    private val ivBanner = itemView.findViewById<ImageView>(R.id.customIvBanner)!!
    private val dfpVideoView = itemView.findViewById<DfpVideoView>(R.id.dfpVideoView)

    override fun bind(data: HomeBannerItem, payloads: List<Any>?) {
        // Only the first payload is checked. Other payloads fall through to a full bind.
        if (payloads?.getOrNull(0) == HomeContentAdapter.Payload.IN_VIEW_PORT) {
            if (data.hasBeenTracked().not()) {
                data.banner?.let {
                    // The item is marked before the callback runs, so a later viewport payload for
                    // the same item does not report again. Nothing is reported, and the item stays
                    // unmarked, while banner is null.
                    data.markAsTracked()
                    onBannerImpressionFn?.invoke(it, data.bannerPosition.toString())
                }
            }
            // Returning here keeps a viewport update from reloading the image or resetting
            // listeners.
            return
        }

        // With no banner, only the image is hidden and the other views keep their state.
        data.banner?.let { banner ->
            itemView.contentDescription = banner.title.or(
                "${itemView.context.getString(R.string.label_banner)} ${data.bannerPosition}"
            )
            itemView.findViewById<View>(R.id.customFlItemHomeBanner)?.let {
                val isVideoAvailable = banner.videoAd != null
                // INVISIBLE keeps the frame's space in the layout while the video view is used,
                // unlike GONE in HomeBannerViewHolder.
                it.visibility = if (isVideoAvailable) View.INVISIBLE else View.VISIBLE
            }
            dfpVideoView?.bind(banner.videoAd, onVideoBannerStateChanged)

            val defaultCardColor = itemView.context.getColorCompat(R.color.gray_50_transparency)
            // One size is computed from screen width and used for both width and height in
            // override.
            val bestImageSize = ProductImageUtil.getBestImageSize(ProductImageType.HOME_BANNERS, data.screenWidth)
            val requestBuilder = Glide.with(itemView.context)
                .load(banner.image)
                .override(bestImageSize, bestImageSize)
            // The listener receives the default gray color as a fallback. It passes only isLight
            // of the result, not the color itself.
            requestBuilder
                .addDominantColorListener(defaultCardColor) { color ->
                    onDominantColorReadyFn?.invoke(color.isLight())
                }
                .into(ivBanner)

            // The listener is set again on each full bind, so it always captures the current
            // banner and position.
            itemView.setOnClickListener { onBannerSelectedFn?.invoke(banner, data.bannerPosition.toString()) }
        } ?: run {
            ivBanner.hide()
        }
    }

    class Delegator(private val onBannerSelectedFn: ((Banner, String) -> Unit)?,
                    private val onBannerImpressionFn: ((Banner, String) -> Unit)?,
                    private val onDominantColorReadyFn: ((Boolean) -> Unit)? = null,
                    private val onVideoBannerStateChanged: ((VideoBannerState) -> Unit)? = null)
        : VHDelegator<HomeBannerItem>() {
        override fun matchesViewType(item: Any): Boolean = item is HomeBannerItem
        /**
         * Every created holder shares the callbacks given to this delegator.
         */
        override fun create(parent: ViewGroup) = HomeBannerFullWidthBigVH(parent.newView(layoutResId), onBannerSelectedFn, onBannerImpressionFn, onDominantColorReadyFn,
                onVideoBannerStateChanged)
    }

    companion object {
        val layoutResId: Int = R.layout.item_home_banner_full_width
    }

}
