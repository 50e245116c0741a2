/*
 * Holds paging state for product reviews; increasePage moves page forward by limit, so page 0
 * becomes 24.
 */
package ro.calmero.android.features.reviews.productreview.utils

data class ProductReviewsPagination(
    val page: Int = 0,
    val limit: Int = 24,
    val hasMorePages: Boolean = true
) {
    val increasePage
        get() = page + limit
}
