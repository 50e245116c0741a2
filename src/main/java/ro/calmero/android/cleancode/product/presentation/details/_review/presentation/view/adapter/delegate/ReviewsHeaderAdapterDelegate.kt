/*
 * Handles ProductFeedback items, which come from the data model package. It inflates
 * ProductReviewsHeaderVH and binds the feedback into it. The card's listener is optional and is
 * passed to each holder unchanged, so whatever that holder does with a null listener applies here.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductFeedback
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.DisplayableReviewItem
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.viewholder.ProductReviewsHeaderVH
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.component.ViewProductReviewsCard

/**
 * The product's rating card at the top of the reviews.
 */
class ReviewsHeaderAdapterDelegate(
    private val onReviewsListener: ViewProductReviewsCard.OnReviewsListener?
) : AbsListItemAdapterDelegate<ProductFeedback, DisplayableReviewItem, ProductReviewsHeaderVH>() {

    /**
     * onReviewsListener may be null, and the holder then receives null.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ProductReviewsHeaderVH =
        ProductReviewsHeaderVH(
            LayoutInflater.from(parent.context).inflate(ProductReviewsHeaderVH.RES_LAYOUT_ID, parent, false),
            onReviewsListener
        )

    /**
     * Only ProductFeedback items match. The base class casts only after this returns true.
     */
    override fun isForViewType(item: DisplayableReviewItem, items: MutableList<DisplayableReviewItem>, position: Int) =
        item is ProductFeedback

    override fun onBindViewHolder(item: ProductFeedback, viewHolder: ProductReviewsHeaderVH, payloads: MutableList<Any>) {
        // Payloads are ignored; each bind passes the whole feedback object to the holder.
        viewHolder.bind(item)
    }
}
