package ro.calmero.android.cleancode.product.util

/**
 * The size asked for review pictures: square, as wide as the screen, e.g. "1080x1080".
 */
fun getImageSizesForProductReviews(screenWidth: Int): String = "${screenWidth}x$screenWidth"
