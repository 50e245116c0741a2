package ro.calmero.android.cleancode.product.presentation.details.util

/**
 * Where the product details open: inside the bottom navigation, or as an activity of their own.
 */
enum class ProductDetailsDestinationType {
    BottomNavigation,
    Standalone
}
