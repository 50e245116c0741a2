package ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses

import com.google.gson.annotations.SerializedName

import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ReviewEntity
import ro.calmero.android.responses.BaseResponseEmag

/**
 * One review, as adding, editing, voting or fetching it by id answers.
 */
class AddReviewResponse(
    @SerializedName("data")
    val review: ReviewEntity? = null
) : BaseResponseEmag()
