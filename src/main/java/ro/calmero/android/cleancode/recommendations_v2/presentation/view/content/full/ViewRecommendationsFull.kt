/*
 * Shows one recommendation block as a RecyclerView inside a FrameLayout and passes clicks and
 * impressions to listeners that are set from outside. The first bind builds the adapter from that
 * block's view type, and later binds only push new items into it. When an item is bound, the
 * adapter calls back here and the item is marked as tracked. Its impression is then sent at once
 * if the block allows tracking of its children; otherwise the item is queued. allowTracking later
 * sends the block impression and replays that queue.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.full

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.LinkedList
import java.util.Queue

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.extensions.consumableForEach
import ro.calmero.android.cleancode.recommendations._flashdeals.presentation.FlashDealsTimerView
import ro.calmero.android.cleancode.recommendations_v2.domain.model.DefaultViewType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.domain.model.RecommendationsViewType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.isGridType
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.ProductRecommendationListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.RecommendationTrackingListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.full.adapter.AdapterRecommendationsFull
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.full.adapter.FullAdapterDecoration
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.holder.helper.ViewBindableRecommendations
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

class ViewRecommendationsFull @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr), ViewBindableRecommendations {
    private var productRecommendationListener: ProductRecommendationListener? = null
    private var adapter: AdapterRecommendationsFull? = null
    private var trackingListener: RecommendationTrackingListener? = null
    /**
     * Holds items that were bound before the block allowed tracking of its children, until
     * allowTracking replays them; bind clears it when the product list changes.
     */
    private val productsToTrackQ: Queue<ProductRecommendationItem> = LinkedList()
    /**
     * This is the last bound block: click tracking reads its indexes and alias, and bind compares
     * its product list.
     */
    private var recommendations: Recommendations? = null
    /**
     * The adapter calls this for each bound item. The item is marked as tracked before any
     * listener call, so if trackingListener is null at that moment the impression is skipped while
     * the item still counts as tracked.
     */
    private val onItemBoundListenerFn: (ProductRecommendationItem?, Recommendations?) -> Unit =
        { item, recommendations ->
            if (item != null && recommendations != null && !item.hasBeenTracked()) {
                item.markAsTracked()
                if (recommendations.mayTrackInnerChildren()) {
                    if (item.isAd) {
                        trackingListener?.trackAdImpression(item, recommendations)
                    } else {
                        trackingListener?.trackProductImpression(item, recommendations)
                    }
                } else {
                    // Children cannot be tracked yet, so the impression waits in the queue for
                    // allowTracking.
                    productsToTrackQ.add(item)
                }
            }
        }

    init {
        // Inflates into this FrameLayout, which supplies the rvRecommendationsFull view that
        // setupRV looks up.
        inflate(
            context,
            R.layout.item_recommendations_full_line,
            this
        )
    }

    //region common binding impl
    override fun bind(item: Recommendations) {
        // setupRV only acts while the adapter is null. View type, span count, decoration and
        // wishlist pnks therefore all come from the first bound block.
        setupRV(item)
        // Runs before recommendations is overwritten, so it compares against the previous block's
        // list; on the first bind it compares against null.
        if (item.recProducts != recommendations?.recProducts) productsToTrackQ.clear()
        adapter?.updateItems(item.recProducts, item)
        // Set last so the next bind compares against this block's list.
        recommendations = item
    }

    private fun setupRV(item: Recommendations) {
        if (adapter == null) {
            // A null viewType falls back to Full, both here and for the decoration.
            adapter = AdapterRecommendationsFull(
                remoteConfigAdapter = Injection.provideRemoteConfigAdapter(),
                recViewType = item.viewType ?: DefaultViewType.Full,
                onItemClickFn = { product, itemPosition ->
                    productRecommendationListener?.onProductRecommendationsClick(
                        product,
                        itemPosition
                    )
                    recommendations?.let {
                        // Reads the block stored at click time rather than the first one, so the
                        // indexes follow the latest bind.
                        trackingListener?.trackProductClick(
                            product.product,
                            product.index,
                            it.index,
                            it.trackingAlias
                        )
                    }
                },
                onFavoriteItemClickFn = { isFavorite, product, positionInList ->
                    productRecommendationListener?.onFavoriteRecommendationsClick(
                        isFavorite,
                        product,
                        positionInList
                    )
                },
                onAddToCartFn = { product: ProductRecommendationItem ->
                    productRecommendationListener?.onAddToCartRecommendationsClick(product)
                },
                productPnksInWishlist = item.favoritesPnk ?: emptyList(),
                onItemBoundListenerFn = onItemBoundListenerFn
            )
            // The layout must contain this id, and its layout manager must be a GridLayoutManager,
            // or the cast throws.
            findViewById<RecyclerView>(R.id.rvRecommendationsFull)!!.apply {
                adapter = this@ViewRecommendationsFull.adapter
                (layoutManager as GridLayoutManager).spanCount = buildSpanCount(item)
                addItemDecoration(buildItemDecoration(item.viewType ?: DefaultViewType.Full))
            }
        }
    }

    private fun buildSpanCount(item: Recommendations): Int {
        return when {
            // Two columns for grid types such as Grid or fashion Gallery. Everything else gets one
            // column, including a null view type, because isGridType returns false for null.
            item.viewType.isGridType() -> 2
            else -> 1
        }
    }

    private fun buildItemDecoration(viewType: RecommendationsViewType): FullAdapterDecoration =
        with(resources) {
            // The left offset is the default spacing minus the badge's extra left margin, while
            // the right offset is the full spacing; with 16px and 4px, left is 12 and right is 16.
            val offsetLeft = getDimensionPixelSize(R.dimen.listing_items_space_default)
                .minus(getDimensionPixelSize(R.dimen.listing_item_badge_discount_extra_margin_left))
            val offsetRight =
                getDimensionPixelSize(R.dimen.listing_items_space_default)
            FullAdapterDecoration(viewType, offsetLeft, offsetRight)
        }

    /**
     * Read inside the adapter callbacks at click time, so it may be set before or after bind.
     */
    override fun setListener(listener: ProductRecommendationListener?) {
        productRecommendationListener = listener
    }

    /**
     * Read at call time. When it is null, impressions are dropped, but bound items are still
     * marked as tracked.
     */
    override fun setTrackingListener(trackingListener: RecommendationTrackingListener?) {
        this.trackingListener = trackingListener
    }

    /**
     * First enables tracking on the block, then reports the block impression if the block has not
     * been tracked yet, then replays the queued items.
     */
    override fun allowTracking(rec: Recommendations) {
        rec.allowTracking()

        if (!rec.hasBeenTracked()) {
            trackingListener?.trackRecImpression(
                rec.index,
                rec.trackingAlias
            )
        }

        // Queued items are reported against rec, the block passed here, with ads and products sent
        // to their own tracking calls.
        productsToTrackQ.consumableForEach {
            if (it.isAd) {
                trackingListener?.trackAdImpression(it, rec)
            } else {
                trackingListener?.trackProductImpression(it, rec)
            }
        }
    }
    //endregion

    override fun setCloseListener(closeViewFn: ((Recommendations) -> Unit)?) {
        // not needed for full line
    }

    override fun setFlashDealsListener(
        viewMoreFn: ((String, TrackingData) -> Unit)?,
        onTimeCompletedListener: FlashDealsTimerView.TimerListener?
    ) {
        // not needed for full line
    }
}
