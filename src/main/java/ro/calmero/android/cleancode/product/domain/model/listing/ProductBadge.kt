package ro.calmero.android.cleancode.product.domain.model.listing

import android.graphics.Color
import java.io.Serializable
import ro.calmero.android.cleancode.vouchers.domain.model.details.VoucherButtonData
import ro.calmero.android.cleancode.vouchers.domain.model.details.VoucherButtonState
import ro.calmero.android.holders.UnifiedBadge

/**
 * A badge shown on a product (a campaign, a commercial label, ...): its text, kind and the colour of its text; a
 * voucher campaign's badge also carries the voucher (code, expiry, the offer, the campaign's link and the button).
 */
data class ProductBadge(
    val label: String?,
    val type: String?,
    val color: Int? = null,
    val deeplink: String? = null,
    val voucherCode: String? = null,
    val offerId: String? = null,
    val voucherExpiration: String? = null,
    val voucherButtonData: List<VoucherButtonData>? = null,
    val voucherButtonState: VoucherButtonState? = null,
    val voucherCampaignId: String? = null
) : Serializable {
    companion object {
        fun fromUnifiedBadge(
            unifiedBadge: UnifiedBadge,
            deeplink: String? = null,
            voucherCode: String? = null,
            offerId: String? = null,
            expiration: String? = null,
            buttonsList: List<VoucherButtonData>? = null,
            buttonState: VoucherButtonState? = null,
            voucherCampaignId: String? = null
        ) =
            ProductBadge(
                label = unifiedBadge.label ?: unifiedBadge.title,
                type = unifiedBadge.type,
                color = unifiedBadge.color?.let { Color.rgb(it.r, it.g, it.b) },
                deeplink = deeplink,
                voucherCode = voucherCode,
                offerId = offerId,
                voucherExpiration = expiration,
                voucherButtonData = buttonsList,
                voucherButtonState = buttonState,
                voucherCampaignId = voucherCampaignId
            )
    }
}
