/*
 * Carries one navigation decision from the cart: the Destination to open plus whatever data that
 * screen needs. Every other field defaults to null or false, so callers set only what their
 * destination uses.
 */
package ro.calmero.android.cleancode.cart_new.utils

import ro.calmero.android.cleancode.cart.data.model.CartData
import ro.calmero.android.cleancode.cart_new.domain.model.CartGrouping
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

data class NextCartDestination(
    val destination: Destination,
    val error: String? = null,
    val cartData: CartData? = null,
    val cartGroupings: List<CartGrouping>? = null,
    val product: Product? = null,
    val trackingData: TrackingData? = null,
    val webviewUrl: String? = null,
    val openFastCheckout: Boolean = false,
)
