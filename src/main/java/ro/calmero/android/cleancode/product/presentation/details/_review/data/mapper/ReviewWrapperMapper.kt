/*
 * Wraps review pictures in ReviewPictureWrapper objects whose status is set to UPLOAD_EDIT. The
 * domain type parameter is nullable, so the single-item fromEntity can return null for a null
 * picture. The list form returns a MutableList that callers can change, and the reverse direction
 * throws.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.data.mapper

import ro.calmero.android.cleancode._common.data.DataDomainMapper
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPicture
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPictureWrapper
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.UploadFileStatus

object ReviewWrapperMapper : DataDomainMapper<ReviewPicture, ReviewPictureWrapper?> {

    override fun toEntity(type: ReviewPictureWrapper?): ReviewPicture {
        throw IllegalAccessError("Not implemented")
    }

    override fun fromEntity(type: ReviewPicture?): ReviewPictureWrapper? {
        // Every non-null picture gets the UPLOAD_EDIT status, and a null picture gives null.
        return type?.let { ReviewPictureWrapper(it, status = UploadFileStatus.UPLOAD_EDIT) }
    }

    override fun toEntity(typeList: Collection<ReviewPictureWrapper?>): List<ReviewPicture> {
        throw IllegalAccessError("Not implemented")
    }

    /**
     * mapNotNullTo fills a new mutable list. Input pictures are non-null, so no wrapper is dropped
     * and the list has one wrapper per picture, in order.
     */
    override fun fromEntity(typeList: Collection<ReviewPicture>): MutableList<ReviewPictureWrapper> {
        return typeList.mapNotNullTo(mutableListOf(), this::fromEntity)
    }

}
