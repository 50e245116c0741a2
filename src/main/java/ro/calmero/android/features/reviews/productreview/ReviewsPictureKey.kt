/*
 * Turns an index into a key by applying the supplied function to that gallery.
 */
package ro.calmero.android.features.reviews.productreview

import ro.calmero.android.holders.ImageGallery

class ReviewsPictureKey(
    private val key: (ImageGallery) -> Any?,
    private val items: List<ImageGallery>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = key(items[index])
}
