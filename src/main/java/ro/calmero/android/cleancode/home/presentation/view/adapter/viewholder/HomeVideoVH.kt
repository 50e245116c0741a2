/*
 * Shows a video banner on the home screen and reports its impression through homeBillboardActions.
 * A bind with payloads never touches the video view: an IN_VIEW_PORT first payload may send one
 * impression per item, and any other payload returns at once. A full bind passes the banner's
 * videoAd to dfpVideoView and sets the row's content description. The nested Delegator lets a
 * LiveAdapter pick this holder for HomeVideoItem entries and build it with the shared callback.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.home.data.model.HomeVideoItem
import ro.calmero.android.cleancode.home.presentation.HomeBannerBillboardActions
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.databinding.ItemHomeVideoBinding

class HomeVideoVH(
    itemView: View,
    private val homeBillboardActions: (HomeBannerBillboardActions) -> Unit,
) : LiveVH<HomeVideoItem>(itemView) {

    companion object {
        @LayoutRes
        val layout = R.layout.item_home_video
    }

    private val binding = ItemHomeVideoBinding.bind(itemView)

    override fun bind(data: HomeVideoItem, payloads: List<Any>?) {
        // The partial path is taken only when normalize turns the nullable isNotEmpty result into
        // true. Otherwise the code goes on to the full bind.
        if (payloads?.isNotEmpty().normalize()) {
            when (payloads?.firstOrNull()) {
                // As in the other banner holders, the tracked flag on the item keeps
                // VideoBannerBillboardActions from being sent twice for the same item.
                HomeContentAdapter.Payload.IN_VIEW_PORT -> {

                    if (!data.hasBeenTracked()) {
                        data.markAsTracked()
                        homeBillboardActions.invoke(HomeBannerBillboardActions.VideoBannerBillboardActions(data.banner))
                    }
                }
                else -> return
            }

            // Reached only after the IN_VIEW_PORT branch. Together with the else branch, this
            // means no payload ever rebinds the video.
            return
        }

        binding.dfpVideoView.bind(data.banner.videoAd, null)
        with(itemView) {
            contentDescription = data.banner.title
        }
    }

    class Delegator(
        val homeBillboardActions: (HomeBannerBillboardActions) -> Unit,
    ) : VHDelegator<HomeVideoItem>() {

        /**
         * Decides by runtime type alone, so any HomeVideoItem passed to the adapter is given this
         * holder.
         */
        override fun matchesViewType(item: Any) = item is HomeVideoItem

        /**
         * newView is given this holder's layout, and each created holder shares the same
         * homeBillboardActions callback.
         */
        override fun create(parent: ViewGroup): HomeVideoVH = HomeVideoVH(
            newView(parent, layout),
            homeBillboardActions,
        )
    }
}
