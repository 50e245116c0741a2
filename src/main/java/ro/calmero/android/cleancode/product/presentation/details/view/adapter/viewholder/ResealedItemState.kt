package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder

/**
 * What the user did on the resealed offer's card: opened all the resealed offers, added the offer to the cart or
 * opened the offer.
 */
enum class ResealedItemState {
    VIEW_MORE,
    ADD_CART,
    ITEM
}
