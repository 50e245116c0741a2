/*
 * Shows the first four products of a Recommendations row in a two-column grid inside a card. The
 * RecyclerView adapter is created on the first bind and then reused, and each later bind only
 * pushes new data into it. Click and favorite callbacks handed to the adapter look up the listener
 * fields when they run, so listeners set after the first bind are still reached. allowTracking
 * sends the row impression and then an impression for every item the adapter holds.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.grid

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode.recommendations._flashdeals.presentation.FlashDealsTimerView
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.domain.model.isFashionType
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.ProductRecommendationListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.RecommendationTrackingListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.grid.adapter.ViewRecommendationsGridAdapter
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.holder.helper.ViewBindableRecommendations
import ro.calmero.android.cleancode.recommendations_v2.utils.updateMargins
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

class ViewRecommendationsGrid @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(ctx, attrs, defStyleAttr), ViewBindableRecommendations {

    init {
        View.inflate(context, R.layout.item_recommendations_grid_line, this)
    }

    private var productRecommendationListener: ProductRecommendationListener? = null
    private var trackingListener: RecommendationTrackingListener? = null

    private var adapter: ViewRecommendationsGridAdapter? = null
    private fun setupRV(showAsFashion: Boolean) {

        // The adapter is built once, so showAsFashion is fixed by the first bound row; a later row
        // with another viewType keeps the first layout style.
        if (adapter == null) {
            val onFavoriteRecommendationsClickFn: (
                Boolean, //isChecked
                ProductRecommendationItem, //item
                Int //index
            ) -> Unit = { isChecked, item, index ->
                productRecommendationListener?.onFavoriteRecommendationsClick(isChecked, item, index)
            }

            // The click goes to the product listener every time, but click tracking happens only
            // when the adapter passes a non-null Recommendations.
            val onProductRecommendationsClickFn: (
                ProductRecommendationItem,
                Int,
                Recommendations?
            ) -> Unit = { product, position, recommendations ->
                productRecommendationListener?.onProductRecommendationsClick(product, position)

                recommendations?.also {
                    trackingListener?.trackProductClick(
                        product.product,
                        product.index,
                        recommendations.index,
                        recommendations.trackingAlias
                    )
                }
            }

            // This local adapter shadows the field until it is stored below; the RecyclerView and
            // the field must share the same instance, because updateData and allowTracking use the
            // field.
            val adapter = ViewRecommendationsGridAdapter(
                onProductRecommendationsClickFn = onProductRecommendationsClickFn,
                onFavoriteRecommendationsClickFn = onFavoriteRecommendationsClickFn,
                showAsFashion = showAsFashion
            )

            findViewById<RecyclerView>(R.id.rvRecommendationsGrid).apply {
                this.adapter = adapter
                // Two columns with at most four items give up to two rows, a 2×2 grid.
                this.layoutManager = GridLayoutManager(this.context, 2)
            }

            this.adapter = adapter
        }
    }

    override fun setListener(listener: ProductRecommendationListener) {
        productRecommendationListener = listener
    }

    override fun bind(item: Recommendations) {
        setupRV(item.viewType.isFashionType())

        updateMargins(this, item.useNewStyle)

        // take(4) keeps at most the first four products: seven give four, two give two. The
        // adapter is non-null here because setupRV has just run.
        adapter?.updateData(item.recProducts.take(4), item)
    }

    override fun allowTracking(rec: Recommendations) {
        if (!rec.hasBeenTracked()) trackingListener?.trackRecImpression(
            rec.index, rec.trackingAlias
        )

        // Goes over whatever the adapter currently holds, which bind limits to four items, and
        // sends ad and product impressions through separate calls.
        adapter?.data?.forEach {
            if (it.isAd()) {
                trackingListener?.trackAdImpression(it, rec)
            } else {
                trackingListener?.trackProductImpression(it, rec)
            }
        }
    }

    override fun setTrackingListener(trackingListener: RecommendationTrackingListener) {
        this.trackingListener = trackingListener
    }

    override fun setCloseListener(closeViewFn: (Recommendations) -> Unit) {}

    override fun setFlashDealsListener(
        viewMoreFn: (ctaText: String, trackingData: TrackingData) -> Unit,
        onTimeCompletedListener: FlashDealsTimerView.TimerListener
    ) {
    }
}
