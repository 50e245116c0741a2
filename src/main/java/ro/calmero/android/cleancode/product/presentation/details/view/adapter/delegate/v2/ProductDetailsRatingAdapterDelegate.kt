/*
 * Displays the rating entry of the product details list, binding ProductDetailsItemRating items
 * through ProductDetailsRatingVH. Unlike the function-typed callbacks of the sibling delegates,
 * review interactions go through a ViewProductReviewsCard.OnReviewsListener. That listener is
 * stored at construction and given to every holder this delegate creates.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemRating
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.component.ViewProductReviewsCard
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.v2.ProductDetailsRatingVH

class ProductDetailsRatingAdapterDelegate(
    private val onReviewsListener: ViewProductReviewsCard.OnReviewsListener,
) : AbsListItemAdapterDelegate<ProductDetailsItemRating, DisplayableProductDetailsItem, ProductDetailsRatingVH>() {

    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int,
    ): Boolean {
        return item is ProductDetailsItemRating
    }

    override fun onCreateViewHolder(parent: ViewGroup): ProductDetailsRatingVH {
        // parent supplies the context and layout params, and attachToRoot is false because
        // RecyclerView adds the view itself.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(ProductDetailsRatingVH.layout, parent, false)
        return ProductDetailsRatingVH(view, onReviewsListener)
    }

    override fun onBindViewHolder(
        item: ProductDetailsItemRating,
        viewHolder: ProductDetailsRatingVH,
        payloads: MutableList<Any>,
    ) {
        // Payloads are ignored, so a partial update is bound the same way as a full one.
        viewHolder.bind(item)
    }
}
