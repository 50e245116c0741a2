package ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses

import com.google.gson.annotations.SerializedName

import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductReviewsData
import ro.calmero.android.responses.BaseResponseEmag

/**
 * A page of reviews, of a product or of one user, with the product's review summary.
 */
class GetProductReviewsResponse(
    @SerializedName("data")
    val data: ProductReviewsData? = null
) : BaseResponseEmag()
