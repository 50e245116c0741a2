/*
 * Maps a list index to a content type by applying the supplied function to that gallery entry.
 */
package ro.calmero.android.features.reviews.productreview

import ro.calmero.android.holders.ImageGallery

class ReviewsPictureContentType(
    private val contentType: (ImageGallery) -> Any?,
    private val items: List<ImageGallery>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
