/*
 * Shows a microsite banner image, loaded with Glide into a square sized to the screen width, and
 * reports the image's dominant color through an optional callback. The nested Delegator inflates
 * the full banner layout. It accepts only MicrositeSectionsItemBanner items and gives each holder
 * it creates the same callback.
 */
package ro.calmero.android.cleancode.microsite.presentation.sections.view.adapter.vh

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.addDominantColorListener
import ro.calmero.android.cleancode._common.extensions.getColorCompat
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.microsite.domain.model.MicrositeSectionsItemBanner

/**
 * View Holder (V/VH) for [MicrositeSectionsItemBanner].
 *
 * @param itemView The [View] to bind the data to.
 * @param onDominantColorReady called when the dominant color has been extracted.
 */
class MicrositeSectionsBannerVH(
    itemView: View,
    private val onDominantColorReady: ((dominantColor: Int) -> Unit)? = null
) : LiveVH<MicrositeSectionsItemBanner>(itemView) {

    companion object {
        val RES_ID_LAYOUT = R.layout.item_microsite_sections_banner_full
    }

    /**
     * Each bind starts a new Glide request for the current item, and the image view is looked up
     * by id on every call; payloads are not used.
     */
    override fun bind(data: MicrositeSectionsItemBanner, payloads: List<Any>?) {
        with(itemView) {
            // This translucent gray is passed to the dominant-color extension together with the
            // callback.
            val colorCompat = context.getColorCompat(R.color.gray_50_transparency)
            // Width and height are both set to screenWidth, so a screenWidth of 1080 requests a
            // 1080 by 1080 image whatever the source size.
            val imageRequest = Glide.with(context)
                .load(data.bannerUrl)
                .override(data.screenWidth, data.screenWidth)
            // When onDominantColorReady is null, the lambda given to the listener does nothing.
            imageRequest
                .addDominantColorListener(colorCompat) { onDominantColorReady?.invoke(it) }
                .into(findViewById<ImageView>(R.id.customIvBanner)!!)
        }
    }

    class Delegator(
        private val onDominantColorReady: ((dominantColor: Int) -> Unit)? = null
    ) : VHDelegator<MicrositeSectionsItemBanner>() {

        override fun create(parent: ViewGroup): MicrositeSectionsBannerVH =
            MicrositeSectionsBannerVH(
                itemView = newView(parent, RES_ID_LAYOUT),
                onDominantColorReady = onDominantColorReady
            )

        override fun matchesViewType(item: Any): Boolean = item is MicrositeSectionsItemBanner
    }
}
