package ro.calmero.android.cleancode.product.presentation.details._review.domain.model

import java.io.Serializable

/**
 * A review picture: the listing size, the full-screen size and the original upload.
 */
data class ReviewPicture(
    var small: String = "",
    var big: String = "",
    var original: String = ""
) : Serializable
