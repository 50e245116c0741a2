/*
 * Serializable listing item that carries only the voucher name to display.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.vouchers

import java.io.Serializable
import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem

data class VoucherViewUIModel(val voucherName: String) : Serializable, DisplayableProductListingItem {
    companion object {
        /**
         * Returns a model only when the name is non-null and the flag is exactly true. A null flag
         * counts as false.
         */
        fun create(voucherName: String?, shouldShowVoucher: Boolean?): VoucherViewUIModel? {
            return when {
                voucherName != null && shouldShowVoucher == true -> VoucherViewUIModel(voucherName)
                else -> null
            }
        }
    }
}
