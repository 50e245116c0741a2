/*
 * Extends SimpleProductListingAdapter with extra row kinds: loading footer, auto-correct, search
 * suggestions, saved-search tutorial, spacer, in-app notifications and accessory recommendations.
 * Each delegate is registered in init under a fixed view-type number. getItemViewType asks the
 * same delegates in turn and returns the matching number, so the delegates manager routes creation
 * and binding to that delegate, while unmatched items fall back to the base adapter's types. The
 * presenter acts as the listener for products, wishlist, icon scroll and several delegates. Helper
 * methods change the shared items list in place and notify the RecyclerView.
 */
package ro.calmero.android.adapters.product.listing

import ro.calmero.android.cleancode.product.presentation.listing.ui.viewholder.ProductIconScrollAdapterListener
import ro.calmero.android.cleancode.product.presentation.listing.ui.viewholder.ProductWishlistAdapterListener
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.ProductRecommendationListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.delegate.RecommendationsAccessoriesAdapterDelegate
import ro.calmero.android.holders.Product
import ro.calmero.android.presenters.ProductListingPresenter
import ro.calmero.android.utils.objects.LoadingItem
import ro.calmero.android.utils.objects.tracking.trackingData.BannerTrackingData

class ProductListingAdapter(
    presenter: ProductListingPresenter,
    listSource: String,
    trackingData: BannerTrackingData,
    badgesTypesToDisplay: List<String>? = null,
    onAddToCartClickFn: (Product, Boolean) -> Unit,
    recListener: ProductRecommendationListener? = null,
    onCloseAccesoriesListener: ((Recommendations) -> Unit)? = null
) : SimpleProductListingAdapter(
    productListener = presenter,
    productWishlistAdapterListener = presenter,
    productIconScrollAdapterListener = presenter,
    listSource = listSource,
    bannerTrackingData = trackingData,
    badgesTypesToDisplay = badgesTypesToDisplay,
    onAddToCartClickFn = onAddToCartClickFn
) {
    private val loadingDelegate = LoadingAdapterDelegate()
    private val autoCorrectDelegate = AutoCorrectAdapterDelegate(presenter)
    private val searchSuggestionsDelegate = SearchSuggestionsAdapterDelegate(presenter)
    private val savedSearchesDelegate = SavedSearchesTutorialAdapterDelegate(presenter)
    private val spaceDelegate = SpaceAdapterDelegate()
    private val appNotificationsDelegate = AppNotificationsAdapterDelegate(presenter)
    private val recommendationsAccessoriesDelegate = RecommendationsAccessoriesAdapterDelegate<Recommendations, DisplayableProductListingItem>(
        listener = recListener,
        onCloseAccesoriesListener = onCloseAccesoriesListener
    )

    init {
        // Each number here must match the one returned for that delegate in getItemViewType, so
        // change both places together.
        delegatesManager.addDelegate(200, loadingDelegate)
        delegatesManager.addDelegate(100, autoCorrectDelegate)
        delegatesManager.addDelegate(102, searchSuggestionsDelegate)
        delegatesManager.addDelegate(103, savedSearchesDelegate)
        delegatesManager.addDelegate(201, spaceDelegate)
        delegatesManager.addDelegate(104, appNotificationsDelegate)
        delegatesManager.addDelegate(307, recommendationsAccessoriesDelegate)
    }

    override fun getItemViewType(position: Int): Int {
        // Out-of-range positions are resolved by the base adapter
        if (position !in 0 until itemCount) return super.getItemViewType(position)

        // The first delegate that matches wins. Each delegate checks a different item type, so
        // order only matters if one item could satisfy several of them.
        return when {
            loadingDelegate.isForViewType(items[position], items, position) -> 200
            autoCorrectDelegate.isForViewType(items[position], items, position) -> 100
            searchSuggestionsDelegate.isForViewType(items[position], items, position) -> 102
            savedSearchesDelegate.isForViewType(items[position], items, position) -> 103
            spaceDelegate.isForViewType(items[position], items, position) -> 201
            appNotificationsDelegate.isForViewType(items[position], items, position) -> 104
            recommendationsAccessoriesDelegate.isForViewType(items[position], items, position) -> 307
            else -> super.getItemViewType(position)
        }
    }

    fun toggleLoading(shouldDisplay: Boolean) {
        // An empty list gets no loading footer even when shouldDisplay is true.
        if (this.itemCount <= 0) return

        // The loading item is only looked for at the tail. Example: with 5 items, index 4 is
        // checked; if it is not a LoadingItem and shouldDisplay is true, a LoadingItem is appended
        // and insertion is notified at position 5.
        val loadingItemPosition = this.items.size - 1

        if (this.items[loadingItemPosition] is LoadingItem) {
            if (!shouldDisplay) {
                this.items.removeAt(loadingItemPosition)
                this.notifyItemRemoved(loadingItemPosition)
            }
        } else {
            if (shouldDisplay) {
                this.items.add(LoadingItem())
                this.notifyItemInserted(loadingItemPosition + 1)
            }
        }
    }

    fun removeAllItemsForType(type: Class<*>) {
        // isInstance also matches subclasses of type. A full refresh is used because the positions
        // of the removed items are not tracked.
        items.removeAll { type.isInstance(it) }
        notifyDataSetChanged()
    }

    fun clearAllItems() {
        // The size is captured before clearing so the removed range covers every former item.
        val listSize = items.size
        items.clear()
        notifyItemRangeRemoved(0, listSize)
    }
}
