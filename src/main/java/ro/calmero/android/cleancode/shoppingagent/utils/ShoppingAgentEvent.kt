/*
 * Models the event names that the agent screen can send as a sealed type, so callers can handle
 * every case in an exhaustive when.
 */
package ro.calmero.android.cleancode.shoppingagent.utils

sealed class ShoppingAgentEvent {

    object FavoriteItemAdd : ShoppingAgentEvent()
    object FavoriteItemRemove : ShoppingAgentEvent()
    object CartItemAdd : ShoppingAgentEvent()
    data class Unknown(val name: String) : ShoppingAgentEvent()

    companion object {

        private const val EVENT_FAVORITE_ITEM_ADD = "favorite.item.add"
        private const val EVENT_FAVORITE_ITEM_REMOVER = "favorite.item.remove"
        private const val EVENT_CART_ITEM_ADD = "cart.item.add"

        /**
         * Matching is exact and case-sensitive, so "cart.item.add" gives CartItemAdd, while
         * "Cart.Item.Add" gives Unknown carrying that name.
         */
        fun fromEventName(eventName: String): ShoppingAgentEvent = when (eventName) {
            EVENT_FAVORITE_ITEM_ADD -> FavoriteItemAdd
            EVENT_CART_ITEM_ADD -> CartItemAdd
            EVENT_FAVORITE_ITEM_REMOVER -> FavoriteItemRemove
            else -> Unknown(eventName)
        }
    }
}
