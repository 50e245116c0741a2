package ro.calmero.android.cleancode.recommendations_v2.domain.model

/**
 * Where a recommendation row may show its add-to-cart button; area is the name that the
 * remote-config list of areas holds.
 */
enum class AddToCartRecommendationsArea(val area: String) {
    Listing("listing"),
    ProductDetails("product_details"),
    OtherOffers("other_offers"),
    RecommendationsAddToCart("recommendations_add_to_cart")
}
