/*
 * Binds a gallery to a click callback so it can be invoked later without arguments.
 */
package ro.calmero.android.features.reviews.productreview

import ro.calmero.android.holders.ImageGallery

internal class ReviewsPictureClick(
    private val onClick: (ImageGallery) -> Unit,
    private val gallery: ImageGallery
) : () -> Unit {

    override fun invoke() {
        onClick(gallery)
    }
}
