/*
 * Closed set of bottom navigation tabs, each carrying the string name it is identified by.
 */
package ro.calmero.android.cleancode.navigation.bottom

sealed class BottomNavTab(val tabName: String) {
    data object HomeTab : BottomNavTab("homepage")
    data object SearchTab : BottomNavTab("listing")
    data object FavoritesTab : BottomNavTab("favorites")
    data object CartTab : BottomNavTab("cart")
    data object AccountTab : BottomNavTab("account")
}
