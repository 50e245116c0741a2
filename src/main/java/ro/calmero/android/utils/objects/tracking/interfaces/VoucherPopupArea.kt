package ro.calmero.android.utils.objects.tracking.interfaces

/**
 * The screen a voucher popup was opened on; its tracking differs by screen.
 */
enum class VoucherPopupArea {
    HOME,
    PRODUCT_DETAILS
}
