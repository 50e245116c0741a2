package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter

/**
 * Where a review picture stands: already on the review being edited, or uploading, uploaded, failed.
 */
enum class UploadFileStatus {
    UPLOAD_EDIT,
    UPLOAD_IN_PROGRESS,
    UPLOAD_COMPLETED,
    UPLOAD_ERROR
}
