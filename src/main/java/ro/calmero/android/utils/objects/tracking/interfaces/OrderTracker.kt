/*
 * Declares tracking hooks for an initiated order and for a completed order with its id. Both have
 * empty default bodies, so an implementer overrides only the ones it reports.
 */
package ro.calmero.android.utils.objects.tracking.interfaces

import android.content.Context
import ro.calmero.android.cleancode.cart.data.model.CartData
import ro.calmero.android.cleancode.cart_new.domain.model.CartGrouping

interface OrderTracker : Tracker {

    fun trackOrderInitiated(
        ctx: Context,
        cartData: CartData,
        cartGroupings: List<CartGrouping>?,
        userId: String?
    ) {
    }

    fun trackOrderCompletedWithId(
        ctx: Context,
        orderId: String,
        cart: CartData,
        payment: String?,
        userId: String?,
        cartGroupings: List<CartGrouping>?
    ) {
    }
}
