package ro.calmero.android.cleancode.navigation.util

import ro.calmero.android.utils.objects.tracking.constants.ScreenName

/**
 * The screens that the bottom navigation opens.
 */
enum class BottomDestination(val screenName: ScreenName) {
    Home(ScreenName.Home),
    Search(ScreenName.Search),
    Categories(ScreenName.Categories),
    ProductListing(ScreenName.ProductListing),
    ProductDetails(ScreenName.ProductDetails),
    MicrositeSections(ScreenName.MicrositeSections),
    Favorites(ScreenName.Favorites),
    Cart(ScreenName.Cart),
    Account(ScreenName.Account),
    History(ScreenName.History),
}

/**
 * The area name that remote-config lists (such as voucher_coins_areas) use for this destination.
 */
fun BottomDestination.getRemoteConfigName(): String = when (this) {
    BottomDestination.Home -> "homepage"
    BottomDestination.ProductListing -> "listing"
    BottomDestination.ProductDetails -> "product"
    BottomDestination.MicrositeSections -> "microsite"
    else -> name.lowercase()
}

/**
 * The referer that requests made on behalf of this destination send.
 */
fun BottomDestination.getRefererValue(): String = "bottom_navigation_${getRemoteConfigName()}"
