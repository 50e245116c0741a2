/*
 * Shows one recommendations line as a card with a title, a close icon and a list of products, and
 * passes clicks and impressions to listeners set from outside. The layout and the list adapter are
 * created in the constructor. After that, bind feeds each Recommendations into the adapter and
 * restyles the card. Product impressions seen while the line may not yet track its children are
 * parked in a queue, which allowTracking later reports together with the line's own impression.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.accessories

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import java.util.LinkedList
import java.util.Queue

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.consumableForEach
import ro.calmero.android.cleancode._common.extensions.getColorCompat
import ro.calmero.android.cleancode.recommendations._flashdeals.presentation.FlashDealsTimerView
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.ProductRecommendationListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.RecommendationTrackingListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.accessories.adapter.AdapterRecommendationsAccessoriesList
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.holder.helper.ViewBindableRecommendations
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

class ViewRecommendationsAccessories @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr), ViewBindableRecommendations {

    /**
     * Set through setCloseListener and invoked with the bound Recommendations when the close icon
     * is tapped; while it is null the tap does nothing.
     */
    private var onCloseListener: ((Recommendations) -> Unit)? = null

    private var productRecommendationListener: ProductRecommendationListener? = null
    private var trackingListener: RecommendationTrackingListener? = null

    private lateinit var adapter: AdapterRecommendationsAccessoriesList

    /**
     * Inflation must come before setupRV, because setupRV looks up the RecyclerView in the
     * inflated layout and its !! would throw otherwise.
     */
    init {
        inflate(context, R.layout.item_recommendations_accessories_list_line, this)
        setupRV()
    }

    /**
     * Initialised after the init block, so tvTitle already exists; moving this above init would
     * make findViewById return null and the !! throw. It keeps the layout's original title colors
     * so a non out-of-stock bind can restore them after an out-of-stock bind changed them.
     */
    private val defaultTitleColors = findViewById<AppCompatTextView>(R.id.tvTitle)!!.textColors

    private fun setupRV() {
        // Forwards the click with the holder's position. The click is tracked only when a
        // Recommendations came with it, using the product's own index plus the line's index and
        // alias.
        val onProductRecommendationsClickFn: (ProductRecommendationItem, Int, Recommendations?) -> Unit =
            { product, i, recommendations ->
                productRecommendationListener?.onProductRecommendationsClick(product, i)
                recommendations?.let {
                    trackingListener?.trackProductClick(
                        product.product, product.index, recommendations.index, recommendations.trackingAlias
                    )
                }
            }

        val onAddToCartRecommendationsClickFn: (ProductRecommendationItem) -> Unit = {
            productRecommendationListener?.onAddToCartRecommendationsClick(it)
        }

        // Runs when a product is bound, and the tracked flag makes each product count once.
        // Example: a non-ad product bound while rec.mayTrackInnerChildren() is false is marked and
        // queued. Scrolling back to it later neither tracks nor queues it again, and the queued
        // entry is reported when allowTracking runs.
        val onItemBoundListenerFn: (ProductRecommendationItem?, Recommendations?) -> Unit = { product, rec ->
            if (null != product && null != rec && !product.hasBeenTracked()) {
                product.markAsTracked()
                if (rec.mayTrackInnerChildren()) {
                    if (product.isAd) {
                        trackingListener?.trackAdImpression(product, rec)
                    } else {
                        trackingListener?.trackProductImpression(product, rec)
                    }
                } else {
                    productsToTrackQ.add(product)
                }
            }
        }

        adapter = AdapterRecommendationsAccessoriesList(
            onProductRecommendationsClickFn, onAddToCartRecommendationsClickFn, onItemBoundListenerFn
        )

        findViewById<RecyclerView>(R.id.rvRecommendationsList)!!.adapter = adapter
    }

    override fun setListener(listener: ProductRecommendationListener?) {
        productRecommendationListener = listener
    }

    override fun bind(item: Recommendations) {
        // Only a different product list resets the view: the list jumps back to the start, and
        // queued impressions from the previous data are dropped before the new data goes in.
        // Rebinding the same list only refreshes the title, the close action and the colors.
        if (item.recProducts != adapter.data) {
            findViewById<RecyclerView>(R.id.rvRecommendationsList)!!.scrollToPosition(0)
            productsToTrackQ.clear()
            adapter.updateData(item.recProducts, item)
        }

        findViewById<AppCompatTextView>(R.id.tvTitle)!!.text = item.scenarioName

        // Reassigned on every bind so the close callback receives the latest item.
        findViewById<AppCompatImageView>(R.id.ivClose)!!.setOnClickListener {
            onCloseListener?.invoke(item)
        }

        // Both branches set the background and the title color, so a reused view never keeps the
        // other branch's styling.
        if (item.oosRecommendation) {
            findViewById<CardView>(R.id.cvParent)!!.setCardBackgroundColor(context.getColorCompat(R.color.card_background))
            findViewById<AppCompatTextView>(R.id.tvTitle)!!.setTextColor(context.getColorCompat(R.color.primary_text))
        } else {
            findViewById<CardView>(R.id.cvParent)!!.setCardBackgroundColor(context.getColorCompat(R.color.primary_overlay))
            findViewById<AppCompatTextView>(R.id.tvTitle)!!.setTextColor(defaultTitleColors)
        }
    }

    /**
     * Used to allow tracking for Recommendations Items if such operation is allowed
     */
    private val productsToTrackQ: Queue<ProductRecommendationItem> = LinkedList()
    /**
     * Marks the line as allowed to track, then reports its own impression unless it was already
     * tracked. After that it reports each product queued while tracking was not allowed, as an ad
     * or a product impression.
     */
    override fun allowTracking(rec: Recommendations) {
        rec.allowTracking()
        if (!rec.hasBeenTracked()) {
            trackingListener?.trackRecImpression(rec.index, rec.trackingAlias)
        }

        productsToTrackQ.consumableForEach {
            if (it.isAd) {
                trackingListener?.trackAdImpression(it, rec)
            } else {
                trackingListener?.trackProductImpression(it, rec)
            }
        }
    }

    override fun setTrackingListener(trackingListener: RecommendationTrackingListener?) {
        this.trackingListener = trackingListener
    }

    override fun setFlashDealsListener(viewMoreFn: ((String, TrackingData) -> Unit)?, onTimeCompletedListener: FlashDealsTimerView.TimerListener?) {
        /* No logic for flash deals */
    }

    override fun setCloseListener(closeViewFn: ((Recommendations) -> Unit)?) {
        this.onCloseListener = closeViewFn
    }
}
