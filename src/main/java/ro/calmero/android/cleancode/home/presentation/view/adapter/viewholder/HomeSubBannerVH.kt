/*
 * Draws a home sub-banner image and reports its impression and its taps through
 * homeBillboardActions. A bind whose first payload is IN_VIEW_PORT only records the impression.
 * Every other bind loads the banner image and wires the click.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder

import android.view.View
import android.widget.ImageView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ro.calmero.android.R
import ro.calmero.android.cleancode.home.data.model.HomeSubBannerItem
import ro.calmero.android.cleancode.home.presentation.HomeBannerBillboardActions
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter

class HomeSubBannerVH(
    view: View,
    private val homeBillboardActions: (HomeBannerBillboardActions) -> Unit,
) : RecyclerView.ViewHolder(view) {

    companion object {
        @LayoutRes
        val RES_ID_LAYOUT = R.layout.item_home_sub_banner
    }

    fun bind(item: HomeSubBannerItem, payloads: MutableList<Any>?) {
        // A null or empty payload list gives null here and goes to the full bind. Any first
        // payload other than IN_VIEW_PORT also falls through to the full bind.
        when (payloads?.firstOrNull()) {
            HomeContentAdapter.Payload.IN_VIEW_PORT -> {
                // The tracked flag is kept on the item, so SubBannerImpression is sent at most
                // once per item instance.
                if (item.hasBeenTracked().not()) {
                    item.markAsTracked()

                    homeBillboardActions.invoke(HomeBannerBillboardActions.SubBannerImpression(item.banner))
                }
                // This return runs whether or not an impression was sent, so a viewport payload
                // never reloads the image.
                return
            }
        }

        with(item.banner) {
            with(itemView) {
                contentDescription = title

                // findViewById with a non-null assertion throws if the layout has no ivSubBanner.
                Glide.with(context)
                    .load(image)
                    .into(findViewById<ImageView>(R.id.ivSubBanner)!!)

                setOnClickListener {
                    // The listener captures the item, and the next full bind replaces it.
                    homeBillboardActions.invoke(HomeBannerBillboardActions.SubBannerBannerSelected(item.banner, "0.1"))
                }
            }
        }
    }
}
