/*
 * Returns null for any gallery, so no item gets a specific key.
 */
package ro.calmero.android.features.reviews.productreview

import ro.calmero.android.holders.ImageGallery

object ReviewsPictureNullKey : (ImageGallery) -> Any? {

    override fun invoke(item: ImageGallery): Any? = null
}
