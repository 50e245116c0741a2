package ro.calmero.android.utils.objects.tracking.constants

/**
 * The screens that tracking reports; the entry name is what is sent.
 */
enum class ScreenName {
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
    CheckoutBilling,
    CheckoutThankYou,
}
