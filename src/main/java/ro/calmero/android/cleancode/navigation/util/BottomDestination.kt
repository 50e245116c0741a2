package ro.calmero.android.cleancode.navigation.util

/**
 * The screens that the bottom navigation opens.
 */
enum class BottomDestination {
    Home,
    Search,
    Categories,
    ProductListing,
    ProductDetails,
    MicrositeSections,
    Favorites,
    Cart,
    Account,
    History,
}
