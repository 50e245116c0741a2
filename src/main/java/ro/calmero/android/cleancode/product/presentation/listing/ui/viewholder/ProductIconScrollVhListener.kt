package ro.calmero.android.cleancode.product.presentation.listing.ui.viewholder

/**
 * Listens to a product card's picture scrolling; a card with a single picture reports nothing.
 */
interface ProductIconScrollVhListener
