package ro.calmero.android.cleancode.product.presentation.details._review.domain.model

import java.util.UUID

import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.UploadFileStatus

/**
 * A picture of the review being written, with the state of its upload; progressId names the upload.
 */
class ReviewPictureWrapper(
    val picture: ReviewPicture,
    status: UploadFileStatus,
    val progressId: String = UUID.randomUUID().toString()
) {
    var uploadFileStatus: UploadFileStatus = status
}
