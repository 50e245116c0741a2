/*
 * Builds a lazy-list key for an index by passing that index and its review to the supplied key
 * function.
 */
package ro.calmero.android.features.reviews.productreview

import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsItem

class ReviewsItemKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<ProductReviewsItem>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = key(index, items[index])
}
