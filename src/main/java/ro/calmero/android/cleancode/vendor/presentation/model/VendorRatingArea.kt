package ro.calmero.android.cleancode.vendor.presentation.model

/**
 * The screens that can show a vendor's rating, each under the name that the "seller_rating_enabled_areas" remote
 * value lists.
 */
enum class VendorRatingArea(val area: String) {
    Listing("listing"),
    ProductDetails("product_details")
}
