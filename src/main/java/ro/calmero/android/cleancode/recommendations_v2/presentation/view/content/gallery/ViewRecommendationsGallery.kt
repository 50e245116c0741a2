/*
 * Shows one Recommendations row as a horizontal product gallery inside a card, using an inflated
 * binding whose gallery view receives the row data. bind installs three callbacks on that gallery:
 * favorite toggles, product clicks and product selections, each forwarded to whichever listeners
 * are set at that moment. Selected products are tracked at once when the row allows child
 * tracking; otherwise they wait in productsToTrackQ until allowTracking is called. Every listener
 * call is null-safe, so events that arrive before setListener or setTrackingListener are dropped.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import java.util.LinkedList
import java.util.Queue
import ro.calmero.android.cleancode._common.extensions.consumableForEach
import ro.calmero.android.cleancode._common.extensions.hasUnfairPrice
import ro.calmero.android.cleancode.recommendations._flashdeals.presentation.FlashDealsTimerView
import ro.calmero.android.cleancode.recommendations.presentation.gallery.HorizontalProductsGalleryTypeView
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.ProductRecommendationListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.RecommendationTrackingListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.holder.helper.ViewBindableRecommendations
import ro.calmero.android.cleancode.recommendations_v2.utils.getRefCodeFromFirstProduct
import ro.calmero.android.databinding.ItemRecommendationsGalleryLineBinding
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

class ViewRecommendationsGallery @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(ctx, attrs, defStyleAttr), ViewBindableRecommendations {

    /**
     * Inflated with attachToParent true, so the gallery layout becomes this card's child as soon
     * as the view is constructed.
     */
    private val binding = ItemRecommendationsGalleryLineBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    // Products whose impressions wait until the recommendation may track its children
    private val productsToTrackQ: Queue<ProductRecommendationItem> = LinkedList()

    private var productRecommendationListener: ProductRecommendationListener? = null
    private var trackingListener: RecommendationTrackingListener? = null

    override fun bind(item: Recommendations) {
        binding.viewRecommendationGalleryLine.apply {

            setGalleryFavoriteListener(object : HorizontalProductsGalleryTypeView.GalleryFavoriteListener {
                override fun onFavoriteClick(isChecked: Boolean, product: Product) {
                    // The clicked product must be one of item.recProducts, matched with ==,
                    // because first throws otherwise; indexOf then returns the position of the
                    // first equal entry, which is reported as the favorite's index.
                    val ros = item.recProducts.first { it.product == product }
                    val indexOf = item.recProducts.indexOf(ros)
                    productRecommendationListener?.onFavoriteRecommendationsClick(
                        isChecked,
                        ros,
                        indexOf
                    )
                }
            })

            // Builds a fresh ProductRecommendationItem on each click; isProductFavourite is false
            // when favoritesPnk is null, and refId is taken from the row through
            // getRefCodeFromFirstProduct.
            setProductCallback { product, itemPosition ->
                val productItem = ProductRecommendationItem(
                    product = product,
                    provider = item.provider,
                    recommendationId = item.id,
                    refId = getRefCodeFromFirstProduct(item),
                    isFavouriteRec = item.isRecommendationsFavoriteEnabled,
                    isProductFavourite = item.favoritesPnk?.contains(product.partNumberKey)
                        ?: false,
                    index = itemPosition,
                    hasUnfairPrice = product.hasUnfairPrice()
                )

                productRecommendationListener?.onProductRecommendationsClick(
                    productItem,
                    itemPosition
                )

                // Reports both the product's position inside the row and the row's own index, so a
                // click on the third product of row 5 is tracked as 2 and 5.
                trackingListener?.trackProductClick(
                    productItem.product,
                    productItem.index,
                    item.index,
                    item.trackingAlias
                )
            }

            // Each product is handled at most once: it is marked tracked before the branch, so a
            // product that has already been queued is neither queued again nor reported twice when
            // it is selected again.
            setOnProductSelectedListener {
                if (!it.hasBeenTracked()) {
                    it.markAsTracked()
                    if (item.mayTrackInnerChildren()) {
                        if (it.isAd())
                            trackingListener?.trackAdImpression(it, item)
                        else
                            trackingListener?.trackProductImpression(it, item)
                    } else {
                        // Holds the product until allowTracking flushes the queue with the row it
                        // is given.
                        productsToTrackQ.add(it)
                    }
                }
            }

            bind(item)
        }
    }

    override fun setListener(listener: ProductRecommendationListener) {
        productRecommendationListener = listener
    }

    /**
     * Enables tracking on the row first, so products selected after this call take the immediate
     * path in the selection listener rather than the queue.
     */
    override fun allowTracking(rec: Recommendations) {
        rec.allowTracking()
        // The row impression is sent only while rec reports it has not been tracked yet.
        if (!rec.hasBeenTracked()) trackingListener?.trackRecImpression(
            rec.index, rec.trackingAlias
        )

        // Queued items are sent as ad or product impressions against rec, the row passed to this
        // call, not the one captured by bind.
        productsToTrackQ.consumableForEach {
            if (it.isAd())
                trackingListener?.trackAdImpression(it, rec)
            else
                trackingListener?.trackProductImpression(it, rec)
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
