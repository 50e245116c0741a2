package ro.calmero.android.cleancode.product.util

/**
 * The size asked for the pictures of product listings on a screen this wide, e.g. "540x540".
 */
fun getImageSizesForListing(screenWidth: Int): String = squareSize(ProductImageType.LISTING, screenWidth)

/**
 * The size asked for the pictures of recommendation carousels on a screen this wide.
 */
fun getImageSizesForRecommendations(screenWidth: Int): String = squareSize(ProductImageType.RECOMMENDATIONS, screenWidth)

private fun squareSize(type: ProductImageType, screenWidth: Int): String =
    ProductImageUtil.getBestImageSize(type, screenWidth).let { "${it}x$it" }
