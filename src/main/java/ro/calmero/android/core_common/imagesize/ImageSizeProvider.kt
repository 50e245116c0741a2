/*
 * Supplies the image size, as a String, used for product reviews.
 */
package ro.calmero.android.core_common.imagesize

interface ImageSizeProvider {
    fun forProductReviews(): String
}
