package ro.calmero.android.cleancode.checkout_new.domain.model

import ro.calmero.android.holders.Vendor

/**
 * A delivery choice of the order: its type and, per seller, the delivery method and interval chosen.
 */
data class CheckoutDeliveryInformationItem(
    val type: CheckoutDeliveryType,
    val vendors: List<VendorDelivery>
) {
    data class VendorDelivery(
        val sellerVendor: Vendor,
        val deliveryTypeParam: String?,
        val selectedInterval: CheckoutDeliveryInterval?
    )
}
