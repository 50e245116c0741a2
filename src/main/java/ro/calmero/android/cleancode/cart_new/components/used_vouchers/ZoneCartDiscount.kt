package ro.calmero.android.cleancode.cart_new.components.used_vouchers

/**
 * Names the cart discount placements, each paired with the string sent as its zone.
 */
enum class ZoneCartDiscount(val zone: String) {
    CART_ORDER_SUMMARY("order_summary"),
    CART_STICKY("sticky_discount")
}
