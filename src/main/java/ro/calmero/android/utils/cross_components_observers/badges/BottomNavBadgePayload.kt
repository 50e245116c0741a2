/*
 * Defines badge events: the cart carries a counter, the account a visibility flag, and favourites
 * a count difference.
 */
package ro.calmero.android.utils.cross_components_observers.badges

sealed class BottomNavBadgePayload {
    data class CartBottomNavBadgePayload(val counter: Int) : BottomNavBadgePayload()
    data class AccountBottomNavBadgePayload(val isVisible: Boolean) : BottomNavBadgePayload()
    data class FavouritesBottomNavBadgePayload(val countDiff: Int) : BottomNavBadgePayload()
}
