package ro.calmero.android.utils.objects.tracking.interfaces

interface VoucherStickyTracker {

    /**
     * Track the click on a Voucher Sticky cta.
     * @param referer The referer in which the User has clicked
     */
    fun trackVoucherStickyClick(referer: String?)

    /**
     * Track the action in the Voucher Modal.
     * @param referer The referer in which the User has clicked
     */
    fun trackVoucherDialogAction(referer: String?)

    companion object {
        // linkedMapOf keeps insertion order, so iterating yields X-Action-UA before X-PHP-Self.
        val voucherStickyClickParams: Map<String, String> = linkedMapOf(
            "X-Action-UA" to "ignore_product_details_sticky_voucher",
            "X-PHP-Self" to "click_product_details_sticky_voucher",
        )

        // Shares X-Action-UA with the click params; only X-PHP-Self differs, naming the save
        // action.
        val voucherDialogActionParams: Map<String, String> = linkedMapOf(
            "X-Action-UA" to "ignore_product_details_sticky_voucher",
            "X-PHP-Self" to "save_product_details_sticky_voucher",
        )
    }

}
