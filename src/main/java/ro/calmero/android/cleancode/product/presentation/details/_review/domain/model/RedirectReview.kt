/*
 * Serializable flags that tell a review screen whether to add, edit or open the review with
 * reviewId.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.domain.model

import java.io.Serializable

data class RedirectReview(
    val reviewId: String? = null,
    val shouldAddReview: Boolean = false,
    val shouldEditReview: Boolean = false,
    val shouldOpenReview: Boolean = false
) : Serializable
