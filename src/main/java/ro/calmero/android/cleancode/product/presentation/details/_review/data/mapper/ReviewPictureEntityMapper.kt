/*
 * Builds a ReviewPicture from an ImageGallery by choosing the small and big image URLs nearest to
 * two configured widths through ProductImageUtil, and copying the original URL. A missing gallery
 * or a missing URL becomes an empty string, so callers never get a null picture or null fields.
 * Only the gallery to picture direction is implemented.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.data.mapper

import ro.calmero.android.cleancode._common.data.DataDomainMapper
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPicture
import ro.calmero.android.cleancode.product.util.ProductImageUtil
import ro.calmero.android.holders.ImageGallery

/**
 * smallBestWidth and bigBestWidth are the target widths passed to
 * ProductImageUtil.getClosestImageToWidth for the small and big URLs.
 */
class ReviewPictureEntityMapper constructor(
    private val smallBestWidth: Int,
    private val bigBestWidth: Int
) : DataDomainMapper<ImageGallery, ReviewPicture> {

    override fun toEntity(type: ReviewPicture?): ImageGallery {
        throw IllegalAccessError("Not implemented")
    }

    /**
     * The elvis covers both a null gallery and a null result from getClosestImageToWidth, so a
     * null gallery yields a picture with all three URLs empty.
     */
    override fun fromEntity(type: ImageGallery?): ReviewPicture =
        ReviewPicture(
            small = type?.let { ProductImageUtil.getClosestImageToWidth(it, smallBestWidth) } ?: "",
            big = type?.let { ProductImageUtil.getClosestImageToWidth(it, bigBestWidth) } ?: "",
            original = type?.original ?: ""
        )

    override fun toEntity(typeList: Collection<ReviewPicture>): List<ImageGallery> {
        throw IllegalAccessError("Not implemented")
    }

    /**
     * Maps each gallery in order, so the output has the same size as the input.
     */
    override fun fromEntity(typeList: Collection<ImageGallery>): List<ReviewPicture> =
        typeList.map(this::fromEntity)
}
