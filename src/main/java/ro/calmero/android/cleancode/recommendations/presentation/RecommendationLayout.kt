package ro.calmero.android.cleancode.recommendations.presentation

/**
 * The screens whose recommendation lines take their view types from remote config.
 */
enum class RecommendationLayout {
    HOME,
    CATEGORIES_LANDING,
    PRODUCT_DETAILS
}
