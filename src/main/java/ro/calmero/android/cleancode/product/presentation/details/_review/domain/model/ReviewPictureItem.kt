package ro.calmero.android.cleancode.product.presentation.details._review.domain.model

import java.io.Serializable

import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductReviewsData

/**
 * The review pictures of a product, loaded a page of reviews at a time: offset and limit ask for
 * the next page, update adds its pictures.
 */
class ReviewPictureItem(private val pageSize: Int) : Serializable {

    var offset: Int = 0
        private set

    val limit: Int
        get() = pageSize

    private val pictures = mutableListOf<ReviewPicture>()

    val areReviewPicturesVisible: Boolean
        get() = pictures.isNotEmpty()

    /**
     * Adds the pictures of the page that data holds and moves offset past that page.
     */
    fun update(data: ProductReviewsData, newPictures: List<ReviewPicture>) {
        pictures.addAll(newPictures)
        offset += data.reviews?.size ?: pageSize
    }

    fun getPictures(): List<ReviewPicture> = pictures.toList()
}
