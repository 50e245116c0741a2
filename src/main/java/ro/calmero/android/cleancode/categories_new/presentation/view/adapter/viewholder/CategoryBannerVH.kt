/*
 * Holds banner rows for both the home list and a category page. Both binds go through show, which
 * loads the image, sets the tap and reports the impression.
 */
package ro.calmero.android.cleancode.categories_new.presentation.view.adapter.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ro.calmero.android.R
import ro.calmero.android.cleancode.categories_new.domain.model.CategoryNewBanner
import ro.calmero.android.cleancode.home.data.model.HomeBannerItem
import ro.calmero.android.holders.Banner
import ro.calmero.android.utils.objects.tracking.constants.ScreenName

/**
 * A banner across the screen: each bind counts as its impression, a tap selects it.
 */
class CategoryBannerVH(
    view: View,
    private val onBannerSelectedFn: ((Banner, screenName: String) -> Unit)? = null,
    private val onBannerImpressionFn: ((Banner, screenName: String) -> Unit)? = null,
) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Layout for whoever inflates this holder's view. It must contain ivCategoryBanner.
         */
        val resIdLayout = R.layout.item_categories_new_banner
    }

    /**
     * Payloads are ignored, so every bind redraws the whole banner.
     */
    fun bind(item: HomeBannerItem, payloads: MutableList<Any>) = show(item.banner)

    fun bind(item: CategoryNewBanner, payloads: MutableList<Any>) = show(item.banner)

    private fun show(banner: Banner) {
        // Reports the Categories screen name for both binds, home banners included.
        val screenName = ScreenName.Categories.toString()
        // requireViewById throws if the layout lacks the image view.
        Glide.with(itemView).load(banner.image).into(itemView.requireViewById<ImageView>(R.id.ivCategoryBanner))
        itemView.contentDescription = banner.title
        itemView.setOnClickListener { onBannerSelectedFn?.invoke(banner, screenName) }
        // Runs on every bind, so a holder rebound to the same banner reports it again.
        onBannerImpressionFn?.invoke(banner, screenName)
    }
}
