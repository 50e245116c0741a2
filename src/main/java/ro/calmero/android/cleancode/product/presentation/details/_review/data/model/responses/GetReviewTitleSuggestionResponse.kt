/*
 * A response type that declares nothing beyond what BaseResponseEmag gives it.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses

import ro.calmero.android.responses.BaseResponseEmag

class GetReviewTitleSuggestionResponse : BaseResponseEmag()
