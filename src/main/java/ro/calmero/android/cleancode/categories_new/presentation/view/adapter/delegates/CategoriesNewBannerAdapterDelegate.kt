/*
 * Adapter delegate that shows banner rows for two item types, HomeBannerItem and
 * CategoryNewBanner, using a single holder type, CategoryBannerVH. The delegate inflates the
 * holder's own layout resource and gives it the two optional callbacks, one for a banner being
 * selected and one for an impression, each with a screen name. On bind it picks the holder
 * overload for the item's actual type and passes the payloads through, so the holder can handle
 * partial updates.
 */
package ro.calmero.android.cleancode.categories_new.presentation.view.adapter.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.categories_new.domain.model.CategoryNewBanner
import ro.calmero.android.cleancode.categories_new.domain.model.DisplayableCategoriesItemNew
import ro.calmero.android.cleancode.categories_new.presentation.view.adapter.viewholder.CategoryBannerVH
import ro.calmero.android.cleancode.home.data.model.HomeBannerItem
import ro.calmero.android.holders.Banner

/**
 * Both callbacks default to null, so a caller can leave out either one, and the nulls are passed
 * on to the holder unchanged.
 */
class CategoriesNewBannerAdapterDelegate(
    private val onBannerSelectedFn: ((Banner, screenName: String) -> Unit)? = null,
    private val onBannerImpressionFn: ((Banner, screenName: String) -> Unit)? = null,
) :
    AbsListItemAdapterDelegate<DisplayableCategoriesItemNew, DisplayableCategoriesItemNew, CategoryBannerVH>() {

    override fun isForViewType(
        item: DisplayableCategoriesItemNew,
        items: MutableList<DisplayableCategoriesItemNew>,
        position: Int
    ): Boolean {
        return item is HomeBannerItem || item is CategoryNewBanner
    }

    override fun onCreateViewHolder(parent: ViewGroup): CategoryBannerVH {
        val inflater = LayoutInflater.from(parent.context)
        // The layout comes from the holder's companion resId, so the holder and its layout are
        // declared together.
        val bannerView = inflater.inflate(CategoryBannerVH.resIdLayout, parent, false)
        return CategoryBannerVH(
            view = bannerView,
            onBannerSelectedFn = onBannerSelectedFn,
            onBannerImpressionFn = onBannerImpressionFn
        )
    }

    override fun onBindViewHolder(
        item: DisplayableCategoriesItemNew,
        viewHolder: CategoryBannerVH,
        payloads: MutableList<Any>
    ) {
        // The when has no else branch, so an item that is neither banner type would bind nothing.
        // isForViewType keeps such items away from this delegate.
        when(item){
            is HomeBannerItem -> viewHolder.bind(item, payloads)
            is CategoryNewBanner -> viewHolder.bind(item, payloads)
        }
    }
}
