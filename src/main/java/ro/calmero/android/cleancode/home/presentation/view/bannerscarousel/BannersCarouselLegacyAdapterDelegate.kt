/*
 * Plugs the banners carousel into a delegate-based list adapter. It claims any home item that is a
 * BannersCarouselUIModel, inflates a BannersCarouselVH with the click, impression and colour
 * callbacks given here, and forwards each bind to that holder.
 */
package ro.calmero.android.cleancode.home.presentation.view.bannerscarousel

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.PersonalizedBenefitsBannerItem
import ro.calmero.android.holders.Banner

@Deprecated("Use Live adapter delegates")
class BannersCarouselLegacyAdapterDelegate(
    private val onBannerSelectedFn: (Banner, String) -> Unit,
    private val onBannerImpressionFn: (Banner, String) -> Unit,
    private val onDominantColorReadyFn: ((Boolean) -> Unit)? = null,
    private val onPersonalizedBannerClick: ((PersonalizedBenefitsBannerItem, Int) -> Unit)? = null,
    private val onPersBannerImpressionFn: ((PersonalizedBenefitsBannerItem, String) -> Unit)?
) : AbsListItemAdapterDelegate<BannersCarouselUIModel, DisplayableHomeItem, BannersCarouselVH>() {

    override fun isForViewType(
        item: DisplayableHomeItem,
        items: List<DisplayableHomeItem>,
        position: Int
    ): Boolean {
        // The match is by type alone, so every BannersCarouselUIModel in the list uses this
        // delegate, whatever its position or contents.
        return item is BannersCarouselUIModel
    }

    /**
     * Each new holder gets the same callbacks held by this delegate. The view is inflated without
     * attaching to the parent, because the RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup) =
        BannersCarouselVH(
            LayoutInflater.from(parent.context).inflate(BannersCarouselVH.layoutResId, parent, false),
            onBannerSelectedFn,
            onBannerImpressionFn,
            onDominantColorReadyFn,
            onPersonalizedBannerClick,
            onPersBannerImpressionFn
        )

    override fun onBindViewHolder(
        item: BannersCarouselUIModel,
        viewHolder: BannersCarouselVH,
        payloads: MutableList<Any>
    ) {
        // Payloads are forwarded unchanged. The holder's bind resubmits the whole banner list
        // whatever they contain.
        viewHolder.bind(item, payloads)
    }
}
