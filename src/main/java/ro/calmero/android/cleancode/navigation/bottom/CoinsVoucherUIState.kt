/*
 * Describes what the UI renders for the coins voucher: a popup or a pill, each holding the Voucher
 * and its referer.
 */
package ro.calmero.android.cleancode.navigation.bottom

import ro.calmero.android.data_sdk.order.voucher.domain.Voucher

sealed class CoinsVoucherUIState {
    data class ShowCoinsVoucherPopup(val voucher: Voucher, val referer: String) : CoinsVoucherUIState()
    data class ShowCoinsVoucherPill(val voucher: Voucher, val referer: String) : CoinsVoucherUIState()
    /**
     * Carries no voucher or referer, so it is a single shared object.
     */
    data object HideCoinsVoucher : CoinsVoucherUIState()
}
