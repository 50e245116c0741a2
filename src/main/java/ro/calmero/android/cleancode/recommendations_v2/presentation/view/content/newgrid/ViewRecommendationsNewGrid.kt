/*
 * Presents a recommendations shelf as a card holding a two-column grid of at most four products.
 * The layout is inflated into the card, and the grid is set up in `init`, so `bind` and
 * `allowTracking` can rely on the adapter existing. Product and favorite clicks go to the product
 * listener, and product clicks also go to the tracking listener when a shelf is known.
 * `allowTracking` sends one shelf impression followed by one ad or product impression for each
 * item currently in the adapter.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.newgrid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import ro.calmero.android.cleancode.recommendations._flashdeals.presentation.FlashDealsTimerView
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.ProductRecommendationListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.RecommendationTrackingListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.newgrid.adapter.ViewRecommendationsNewGridAdapter
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.holder.helper.ViewBindableRecommendations
import ro.calmero.android.databinding.ItemRecommendationsNewGridLineBinding
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

class ViewRecommendationsNewGrid @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(ctx, attrs, defStyleAttr),
    ViewBindableRecommendations {

    /**
     * Both listeners are optional, and every call on them is null-safe, so events raised before a
     * listener is set are dropped.
     */
    private var productRecommendationListener: ProductRecommendationListener? = null
    private var trackingListener: RecommendationTrackingListener? = null
    /**
     * This property is declared before the `init` block, so the binding already exists when
     * `setupRV` reads the grid view.
     */
    private val binding = ItemRecommendationsNewGridLineBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    private lateinit var adapter: ViewRecommendationsNewGridAdapter

    init {
        setupRV()
    }

    private fun setupRV() {
        // The local `adapter` shadows the property; it is stored into the `lateinit` property at
        // the end of this method.
        val adapter = ViewRecommendationsNewGridAdapter(
            onFavoriteRecommendationsClickFn = { isFavorite, productItem, position ->
                productRecommendationListener?.onFavoriteRecommendationsClick(
                    isFavorite,
                    productItem,
                    position
                )
            },
            onProductRecommendationsClickFn = { productItem, position, rec ->
                productRecommendationListener?.onProductRecommendationsClick(
                    productItem,
                    position
                )
                if (rec != null) {
                    // The position sent for tracking is the item's own `index`, not the adapter
                    // position passed to the click callback, and the shelf number comes from
                    // `rec.index`.
                    trackingListener?.trackProductClick(
                        item = productItem.product,
                        pos = productItem.index,
                        shelf = rec.index,
                        recType = rec.trackingAlias
                    )
                }
            }
        )

        binding.rvRecommendationsNewGrid.run {
            this.adapter = adapter
            // Two columns combined with the four-item cap in `bind` give at most two rows.
            this.layoutManager = GridLayoutManager(context, 2)
        }
        // `this.` is required to reach the property, because the unqualified name refers to the
        // local value.
        this.adapter = adapter
    }

    override fun setListener(listener: ProductRecommendationListener?) {
        productRecommendationListener = listener
    }

    override fun bind(item: Recommendations) {
        // Only the first four products are shown; for example, ten products yield items 0 to 3,
        // and two products yield both.
        adapter.updateData(item.recProducts.take(4), item)
    }

    override fun allowTracking(rec: Recommendations) {
        trackingListener?.trackRecImpression(
            shelf = rec.index,
            recType = rec.trackingAlias
        )
        // If the adapter has no data yet, only the shelf impression is sent.
        this.adapter.data?.onEach {
            if (it.isAd) {
                trackingListener?.trackAdImpression(
                    ad = it,
                    rec = rec
                )
            } else {
                trackingListener?.trackProductImpression(
                    item = it,
                    rec = rec
                )
            }
        }
    }

    override fun setTrackingListener(trackingListener: RecommendationTrackingListener?) {
        this.trackingListener = trackingListener
    }

    override fun setCloseListener(closeViewFn: ((Recommendations) -> Unit)?) {
        // close not available for this style of view
    }

    override fun setFlashDealsListener(
        viewMoreFn: ((String, TrackingData) -> Unit)?,
        onTimeCompletedListener: FlashDealsTimerView.TimerListener?
    ) {
        // flashdeals not shown for this style of view
    }
}
