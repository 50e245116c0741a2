package ro.calmero.android.cleancode.product.domain.model.listing

import java.io.Serializable
import ro.calmero.android.cleancode.vouchers.domain.model.details.VoucherButtonData
import ro.calmero.android.cleancode.vouchers.domain.model.details.VoucherButtonState

/**
 * The voucher of a resealed offer's campaign: its text, code and expiry, the offer it is for, the button's state and
 * labels, and the campaign's page that opens when there is no code to save.
 */
data class ResealedOfferVoucherModel(
    val text: String?,
    val voucherDeeplink: String?,
    val voucherCode: String?,
    val offerId: String?,
    val voucherExpiration: String?,
    val voucherButtonData: List<VoucherButtonData>?,
    val buttonState: VoucherButtonState?
) : Serializable {
    companion object {
        fun create(
            label: String?,
            deeplink: String?,
            code: String?,
            productId: String?,
            expirationString: String?,
            buttonData: List<VoucherButtonData>?,
            buttonState: VoucherButtonState?
        ) = ResealedOfferVoucherModel(label, deeplink, code, productId, expirationString, buttonData, buttonState)
    }
}
