/*
 * Lets an adapter-delegates list show reviews-distribution entries of the product details list.
 * The adapter picks this delegate through isForViewType, calls onCreateViewHolder for each new
 * holder and onBindViewHolder on every bind. The one listener passed in is shared by all holders
 * it creates.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemReviewsDistribution
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.component.ViewProductReviewsCard
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ProductDetailsReviewsDistributionVH

class ProductDetailsReviewsDistributionAdapterDelegate(
    private val onReviewsListener: ViewProductReviewsCard.OnReviewsListener
) : AbsListItemAdapterDelegate<ProductDetailsItemReviewsDistribution, DisplayableProductDetailsItem, ProductDetailsReviewsDistributionVH>() {
    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int
    ): Boolean = item is ProductDetailsItemReviewsDistribution

    /**
     * Inflating with attachToRoot false gives the root layout params from the RecyclerView without
     * adding it, since the RecyclerView attaches holder views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ProductDetailsReviewsDistributionVH =
        ProductDetailsReviewsDistributionVH(
            LayoutInflater.from(parent.context).inflate(
                ProductDetailsReviewsDistributionVH.RES_ID_LAYOUT,
                parent,
                false
            ),
            onReviewsListener = onReviewsListener
        )

    /**
     * Payloads are ignored, so even a partial-change notify runs a full bind of the item.
     */
    override fun onBindViewHolder(
        item: ProductDetailsItemReviewsDistribution,
        viewHolder: ProductDetailsReviewsDistributionVH,
        payloads: MutableList<Any>
    ) = viewHolder.bind(item)
}
