package ro.calmero.android.data_sdk.order.voucher.domain

/**
 * The screen area a voucher was saved, applied or removed from, as the shop records it.
 */
enum class VoucherSourceArea(val apiValue: String) {
    LabelCampaign("label_campaign"),
    ResealedWidget("resealed_widget"),
    ResealedListing("resealed_listing"),
    VoucherNotification("voucher_notification"),
}
