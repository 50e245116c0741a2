/*
 * Moderation states a review can map to, matched by name ignoring case.
 */
package ro.calmero.android.data_sdk.product.productreviews.domain

enum class ProductReviewsModerationStatus {
    APPROVED,
    PENDING,
    REJECTED,
}
