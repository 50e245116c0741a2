/*
 * Stateless marker item that fills a slot in the review list.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.domain.model

class EmptyStateFilterModel : DisplayableReviewItem
