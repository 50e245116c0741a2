/*
 * Models three exclusive ways to present the coins voucher (popup, pill or hidden), each keeping
 * the requesting referer.
 */
package ro.calmero.android.cleancode.navigation.bottom

sealed class CoinsVoucherDisplayState(open val referer: String) {
    data class ShowAsPopup(override val referer: String) : CoinsVoucherDisplayState(referer)
    data class ShowAsPill(override val referer: String) : CoinsVoucherDisplayState(referer)
    data class Hidden(override val referer: String) : CoinsVoucherDisplayState(referer)
}
