package ro.calmero.android.cleancode.cart_new

/**
 * The kinds of rows of the cart list, each with its view type.
 */
enum class CartViewTypes(val id: Int) {
    VENDOR_HEADER(0),
    VENDOR_LINE(1),
    VENDOR_FOOTER(2),
    CART_SUMMARY(3),
    DONATION(4),
    WALLET_BUDGET(5),
    FREE_DELIVERY(6),
}
