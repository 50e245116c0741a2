/*
 * A horizontal list of review pictures backed by ViewProductReviewsAdapter. Clicks and requests
 * for more pictures leave through callbacks set after construction, and both are ignored until
 * set. bind replaces the adapter's items with the pictures of the given item.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.component

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemReviewsDistribution
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.ViewProductReviewsAdapter

/**
 * The pictures of the product's reviews in one row; scrolling to its end asks for the next page.
 */
class ViewProductReviewsImageGallery @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null
) : RecyclerView(ctx, attrs) {

    private var onReviewClick: ((position: Int) -> Unit)? = null
    private var onLoadReviewGallery: (() -> Unit)? = null
    /**
     * The lambda reads onReviewClick at click time, so a listener set later is still used.
     */
    private val galleryAdapter = ViewProductReviewsAdapter { position -> onReviewClick?.invoke(position) }

    init {
        layoutManager = LinearLayoutManager(ctx, HORIZONTAL, false)
        adapter = galleryAdapter
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires only on a rightward scroll that reaches the right end, so scrolling back
                // left never asks for more.
                if (dx > 0 && !recyclerView.canScrollHorizontally(1)) onLoadReviewGallery?.invoke()
            }
        })
    }

    fun setOnReviewClick(onClick: (position: Int) -> Unit) {
        onReviewClick = onClick
    }

    fun setOnLoadReviewGallery(onLoad: () -> Unit) {
        onLoadReviewGallery = onLoad
    }

    fun bind(item: ProductDetailsItemReviewsDistribution) {
        galleryAdapter.updateItems(item.reviewPictureItem.getPictures())
    }
}
