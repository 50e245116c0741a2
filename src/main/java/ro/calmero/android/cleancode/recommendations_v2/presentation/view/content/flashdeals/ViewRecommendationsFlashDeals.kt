/*
 * A card view that shows a flash-deals recommendation row with a background colour, a banner
 * image, an optional countdown timer, a view-more button and a product list. The constructor
 * inflates the layout and builds the list adapter, whose callbacks pass favourite, click and
 * add-to-cart events to the product listener and product impressions to the tracking listener. All
 * listeners are stored in fields and read only when an event fires, so they may be set before or
 * after bind. Product impressions that arrive before the recommendation allows inner tracking are
 * queued and later sent by allowTracking.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.flashdeals

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList
import java.util.Queue
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.consumableForEach
import ro.calmero.android.cleancode._common.extensions.hide
import ro.calmero.android.cleancode._common.extensions.setImageAndVisibility
import ro.calmero.android.cleancode._common.extensions.show
import ro.calmero.android.cleancode.recommendations._flashdeals.presentation.FlashDealsTimerView
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.ProductRecommendationListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.RecommendationTrackingListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.list.adapter.ViewRecommendationsListAdapter
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.holder.helper.ViewBindableRecommendations
import ro.calmero.android.cleancode.recommendations_v2.utils.getRecommTracker
import ro.calmero.android.utils.Utils
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

class ViewRecommendationsFlashDeals @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(ctx, attrs, defStyleAttr), ViewBindableRecommendations {

    /**
     * Called with the flash-deals deeplink and the recommendation's tracking data when the
     * view-more button is tapped.
     */
    private var onFlashDealsViewMoreClickFn: ((String, TrackingData) -> Unit)? = null
    private var onTimeCompletedListener: FlashDealsTimerView.TimerListener? = null
    private var productRecommendationListener: ProductRecommendationListener? = null
    private var trackingListener: RecommendationTrackingListener? = null
    // Products bound before tracking is allowed; their impressions are sent in allowTracking
    private val productsToTrackQ: Queue<ProductRecommendationItem> = LinkedList()
    /**
     * Assigned in setupRV, which runs from init, so it is set before bind or allowTracking can
     * read it.
     */
    private lateinit var adapter: ViewRecommendationsListAdapter

    init {
        // Must run before setupRV, because the RecyclerView lookup there depends on the inflated
        // layout and its non-null assertion would otherwise throw.
        inflate(context, R.layout.item_recommendations_flashdeals_list_line, this)
        setupRV()
    }

    private fun setupRV() {
        adapter = ViewRecommendationsListAdapter(
            { isFav, prod, index ->
                productRecommendationListener?.onFavoriteRecommendationsClick(
                    isFav, prod, index
                )
            },
            { prod, index, rec ->
                productRecommendationListener?.onProductRecommendationsClick(prod, index)
                // The product listener is always notified, but click tracking happens only when
                // the adapter passes a recommendation.
                rec?.let {
                    trackingListener?.trackProductClick(
                        prod.product, prod.index, rec.index, rec.trackingAlias
                    )
                }
            },
            { prod, rec ->
                prod?.let {
                    rec?.let {
                        // The product is marked before tracking, so each product is tracked or
                        // queued at most once, even if its row is bound again while scrolling.
                        if (!prod.hasBeenTracked()) {
                            prod.markAsTracked()

                            // When inner tracking is not yet allowed, the product waits in the
                            // queue instead of being dropped.
                            if (rec.mayTrackInnerChildren()) {
                                trackingListener?.trackProductImpression(prod, rec)
                            } else {
                                productsToTrackQ.add(prod)
                            }
                        }
                    }
                }
            },
            { productRecommendationListener?.onAddToCartRecommendationsClick(it) })

        findViewById<RecyclerView>(R.id.rvRecommendationsList)!!.adapter = adapter
    }

    override fun setListener(listener: ProductRecommendationListener?) {
        productRecommendationListener = listener
    }

    override fun bind(item: Recommendations) {
        item.flashDealsDetails?.let {
            it.background?.apply {
                val color = Utils.getColorFromRGB(r, g, b)
                findViewById<ConstraintLayout>(R.id.clViewFlashdeals)!!.setBackgroundColor(color)
            }

            findViewById<ImageView>(R.id.ivFlashdeals)!!.setImageAndVisibility(it.image?.original, View.GONE)
            findViewById<FlashDealsTimerView>(R.id.flashDealsTimerView)!!.apply {
                if (it.isCountdownVisible) {
                    // The timer starts and is shown only when a stop time exists; with no stop
                    // time, the view keeps whatever visibility it had, but the callback below is
                    // still set.
                    it.countDownStopTime?.time?.let { time ->
                        this.startUpdatingTimer(time)
                        this.show()
                    }

                    // The callback reads the field when it fires, so a listener set later through
                    // setFlashDealsListener is still used.
                    this.setTimerCallback(object : FlashDealsTimerView.TimerListener {
                        override fun onComplete() {
                            onTimeCompletedListener?.onComplete()
                        }
                    })
                } else {
                    hide()
                }
            }

            // Unlike the other lookups, this one uses a safe call, so a layout without the button
            // skips the block instead of throwing.
            findViewById<AppCompatButton>(R.id.btnFlashDealsViewMore)?.apply {
                background?.alpha = 110
                // The lambda captures this bind's details and item, and each bind replaces the
                // previous click listener.
                setOnClickListener { _ ->
                    onFlashDealsViewMoreClickFn?.let { cb ->
                        cb.invoke(it.deeplink, item.getRecommTracker())
                    }
                }

                show()
            }

            // The lists are compared by equality, so rebinding the same products keeps the scroll
            // position, the queue and the adapter state; a new list scrolls to the top and drops
            // queued impressions of the old products.
            if (item.recProducts != adapter.data) {
                findViewById<RecyclerView>(R.id.rvRecommendationsList)!!.scrollToPosition(0)
                productsToTrackQ.clear()
                adapter.updateData(item.recProducts, item)
            }
        }
    }

    /**
     * Sends the recommendation impression if it has not been tracked yet, then passes each queued
     * product to trackProductImpression together with rec.
     */
    override fun allowTracking(rec: Recommendations) {
        rec.allowTracking()

        if (!rec.hasBeenTracked()) {
            trackingListener?.trackRecImpression(rec.index, rec.trackingAlias)
        }

        productsToTrackQ.consumableForEach { prod ->
            trackingListener?.trackProductImpression(prod, rec)
        }
    }

    override fun setTrackingListener(trackingListener: RecommendationTrackingListener?) {
        this.trackingListener = trackingListener
    }

    override fun setCloseListener(closeViewFn: ((Recommendations) -> Unit)?) {
    }

    override fun setFlashDealsListener(
        viewMoreFn: ((String, TrackingData) -> Unit)?,
        onTimeCompletedListener: FlashDealsTimerView.TimerListener?
    ) {
        // These are read later by the button's click listener and the timer callback set in bind.
        this.onFlashDealsViewMoreClickFn = viewMoreFn
        this.onTimeCompletedListener = onTimeCompletedListener
    }
}
