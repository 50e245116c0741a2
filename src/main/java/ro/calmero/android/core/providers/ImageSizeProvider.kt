/*
 * Declares one method returning a String for product reviews, whose value implementations decide.
 */
package ro.calmero.android.core.providers

interface ImageSizeProvider {
    fun forProductReviews(): String
}
