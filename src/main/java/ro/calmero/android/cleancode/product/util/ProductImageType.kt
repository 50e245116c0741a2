package ro.calmero.android.cleancode.product.util

/**
 * Where a picture is shown, as the part of the screen width that it takes.
 */
enum class ProductImageType(val screenFraction: Float) {
    REVIEWS_LISTING(0.25f),
    REVIEWS_FULL(1f),
    LISTING(0.5f),
    RECOMMENDATIONS(0.4f),
    HOME_BANNERS(1f),
    LISTING_V2(0.5f),
    PRODUCT_DETAILS_FULL_SCREEN(1f)
}
