package ro.calmero.android.cleancode.vouchers.domain.model.details

/**
 * What the voucher button of a product offers: to save the voucher, that it is saved (once or more), to see the
 * campaign's products, or that it is applied in the cart.
 */
enum class VoucherButtonState {
    SAVE_VOUCHER,
    SAVED,
    VIEW_PRODUCTS,
    APPLIED_IN_CART,
    SAVED_MULTIPLE,
}
