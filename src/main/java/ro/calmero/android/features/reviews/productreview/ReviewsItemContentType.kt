package ro.calmero.android.features.reviews.productreview

import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsItem

class ReviewsItemContentType(
    private val items: List<ProductReviewsItem>
) : (Int) -> Any? {

    // Review items have no specific content type.
    override fun invoke(index: Int): Any? {
        // This lookup still throws when index falls outside items.
        items[index]
        return null
    }
}
