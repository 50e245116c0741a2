/*
 * Holds a vendor heading row's id and name. `create` fills only those two from the `VendorCart`
 * and leaves the grouping, info and notification fields at their defaults.
 */
package ro.calmero.android.cleancode.cart.presentation.model

import ro.calmero.android.cleancode.cart_new.domain.CartDisplayableItem
import ro.calmero.android.holders.VendorCart

/**
 * The heading of one vendor's part of the cart.
 */
data class DisplayableVendorCartHeader(
    val vendorId: Int?,
    val vendorName: String?,
    val isNewGrouping: Boolean = false,
    val isCartMktpInfoEnabled: Boolean = false,
    val mktNotificationLabel: String? = null
) : DisplayableItem, CartDisplayableItem {

    companion object {
        @JvmStatic
        fun create(vendorCart: VendorCart): DisplayableVendorCartHeader =
            DisplayableVendorCartHeader(vendorCart.id, vendorCart.name)
    }
}
