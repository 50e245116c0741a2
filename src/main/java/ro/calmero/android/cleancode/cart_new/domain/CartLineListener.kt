package ro.calmero.android.cleancode.cart_new.domain

import ro.calmero.android.cleancode.cart.presentation.model.LineSinglePresentationModel
import ro.calmero.android.holders.LineSingle

/**
 * What the user does on a cart line: open its product or gift, read its error or recycling-fee
 * notes, confirm adult content, change its quantity, remove it or keep it in the favourites.
 */
interface CartLineListener {
    fun showError(message: String?)
    fun onProductClick(product: LineSinglePresentationModel)
    fun onGiftProductFn(gift: LineSingle, isAdultOnly: Boolean, vendorId: Int?)
    fun onRecycleWarrantyInfoIconClick(description: String)
    fun onClickAdultConsent()
    fun onQuantityChanged(vendorLine: DisplayableVendorLine, quantity: Int)
    fun removeVendorLine(vendorLine: DisplayableVendorLine)
    fun addToFavoritesVendorLine(vendorLine: DisplayableVendorLine)
}
