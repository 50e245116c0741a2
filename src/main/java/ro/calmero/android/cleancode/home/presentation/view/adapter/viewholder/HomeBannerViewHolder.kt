/*
 * Binds a section banner whose image, or video ad, fills the item, and reports impressions and
 * clicks through optional callbacks. Any non-empty payload list is treated as a partial update:
 * only an IN_VIEW_PORT payload triggers a single impression, and the views are left untouched. A
 * full bind sets the description, image, video and click handler. Unlike the full-width variant,
 * no video state or color callback is passed on.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.hide
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.setImageAndVisibility
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.dfp.DfpVideoView
import ro.calmero.android.cleancode.home.data.model.HomeBannerItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.cleancode.product.util.ProductImageType
import ro.calmero.android.cleancode.product.util.ProductImageUtil
import ro.calmero.android.holders.Banner

open class HomeBannerViewHolder(itemView: View,
                                private val onBannerSelectedFn: ((Banner, String) -> Unit)?,
                                private val onBannerImpressionFn: ((Banner, String) -> Unit)?)
    : LiveVH<HomeBannerItem>(itemView) {

    private val ivBanner = itemView.findViewById<ImageView>(R.id.customIvBanner)!!
    private val dfpVideoView = itemView.findViewById<DfpVideoView>(R.id.dfpVideoView)

    override fun bind(data: HomeBannerItem, payloads: List<Any>?) {
        // Whatever the payload, a non-empty list ends in the return below, so payloads other than
        // IN_VIEW_PORT are ignored entirely.
        if (payloads?.isNotEmpty().normalize()) {
            if (payloads?.firstOrNull() == HomeContentAdapter.Payload.IN_VIEW_PORT && !data.hasBeenTracked()) {
                data.banner?.let {
                    // Marking first prevents repeated impressions when the item scrolls into view
                    // again.
                    data.markAsTracked()
                    onBannerImpressionFn?.invoke(it, data.bannerPosition.toString())
                }
            }
            return
        }

        data.banner?.let { banner ->
            itemView.apply {
                // Here the description is the raw title, with no fallback text.
                contentDescription = banner.title
                findViewById<View>(R.id.customFlItemHomeBanner)?.let {
                    val isVideoAvailable = banner.videoAd != null
                    // GONE collapses the frame, so the video view alone determines the item's
                    // size.
                    it.visibility = if (isVideoAvailable) View.GONE else View.VISIBLE
                }
                // A null state callback means video state changes are not reported from this
                // holder.
                dfpVideoView?.bind(banner.videoAd, null)

                // The image is shown at the computed square-bucket size, with INVISIBLE given as
                // goneIf.
                ivBanner.setImageAndVisibility(banner.image, goneIf = View.INVISIBLE,
                    size = ProductImageUtil.getBestImageSize(ProductImageType.HOME_BANNERS, data.screenWidth))

                setOnClickListener {
                    // Clicks on video banners do nothing, because the video view handles its own
                    // content.
                    if (banner.videoAd == null) {
                        onBannerSelectedFn?.invoke(banner, data.bannerPosition.toString())
                    }
                }
            }
        } ?: run {
            ivBanner.hide()
        }
    }

    open class Delegator(private val onBannerSelectedFn: ((Banner, String) -> Unit)? = null,
                         private val onBannerImpressionFn: ((Banner, String) -> Unit)? = null)
        : VHDelegator<HomeBannerItem>() {
        override fun matchesViewType(item: Any): Boolean = item is HomeBannerItem
        /**
         * Both callbacks default to null, so a plain Delegator creates holders that report
         * nothing.
         */
        override fun create(parent: ViewGroup) = HomeBannerViewHolder(parent.newView(layout), onBannerSelectedFn, onBannerImpressionFn)
    }

    companion object {
        val layout = R.layout.item_microsite_sections_banner
    }

}
