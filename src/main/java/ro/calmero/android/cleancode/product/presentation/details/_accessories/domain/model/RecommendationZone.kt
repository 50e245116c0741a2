package ro.calmero.android.cleancode.product.presentation.details._accessories.domain.model

/**
 * The recommendation zones the app asks for by name: the accessories shown after an add to cart (MATC), the
 * accessories page of a product (MVM) and the sponsored products of a listing (ADSL).
 */
enum class RecommendationZone(val zone: String) {
    MATC("matc"),
    MVM("mvm"),
    ADSL("adsl")
}
