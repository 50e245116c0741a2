/*
 * Holds the display data for a voucher shown alongside a product, and builds it from an in-app
 * notification entity. The companion create maps the notification's name, text, code, expiry and
 * badge, and builds a list of VoucherButtonData entries, one per listed VoucherButtonState.
 * voucherDataState selects which entry applies, so changing it changes what getButtonData returns
 * without rebuilding the list.
 */
package ro.calmero.android.cleancode.vouchers.domain.model.details

import ro.calmero.android.cleancode.inappnotification.data.model.InAppNotificationEntity
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefitBadge
import ro.calmero.android.data_sdk.order.personalization.domain.toDomain
import ro.calmero.android.holders.Url

/**
 * voucherDataState is the only var, so callers can switch the state in place; equals, hashCode and
 * copy include it.
 */
data class VoucherProductDetailsUIModel(
    val voucherTitle: String,
    val voucherInfo: String,
    val voucherCode: String?=null,
    val voucherButtonData: List<VoucherButtonData> = listOf(),
    var voucherDataState: VoucherButtonState = VoucherButtonState.SAVE_VOUCHER,
    val voucherExpire: String? = null,
    val productId: String,
    val productUrl: Url? = null,
    val persLabel: PersonalizedBenefitBadge? = null,
    val isPersonalizationVouchersEnabled: Boolean
) {
    /**
     * Returns the first entry whose state equals voucherDataState, or null when none matches, as
     * with the empty default list.
     */
    fun getButtonData(): VoucherButtonData? {
        return voucherButtonData.firstOrNull { it.state == voucherDataState }
    }

    /**
     * Same lookup for a given state, independent of voucherDataState.
     */
    fun getButtonData(state: VoucherButtonState): VoucherButtonData? {
        return voucherButtonData.firstOrNull { it.state == state }
    }

    companion object {
        /**
         * Builds the list in a fixed order: SAVE_VOUCHER, SAVED, VIEW_PRODUCTS, APPLIED_IN_CART,
         * SAVED_MULTIPLE. A missing notification name or content text becomes an empty string.
         */
        fun create(
            notification: InAppNotificationEntity,
            productId: String,
            productUrl: Url? = null,
            isSimplifiedFlow: Boolean,
            isPersonalizationVouchersEnabled: Boolean
        ) = VoucherProductDetailsUIModel(
            voucherTitle = notification.name ?: "",
            voucherInfo = notification.content?.text ?: "",
            voucherCode = notification.voucherCode,
            voucherButtonData = mutableListOf<VoucherButtonData>(
                VoucherButtonData.createFromState(
                    VoucherButtonState.SAVE_VOUCHER,
                    notification.link?.name
                ),
                VoucherButtonData.createFromState(VoucherButtonState.SAVED),
                VoucherButtonData.createFromState(
                    VoucherButtonState.VIEW_PRODUCTS,
                    buyLink = notification.campaignLink?.name,
                    buyLinkDeep = notification.campaignLink?.deeplink
                ),
                VoucherButtonData.createFromState(
                    VoucherButtonState.APPLIED_IN_CART,
                    notification.content?.savedText
                ),
                VoucherButtonData.createFromState(VoucherButtonState.SAVED_MULTIPLE),
            ),
            voucherDataState = if (notification.isSaved) {
                // A saved voucher starts at VIEW_PRODUCTS in the simplified flow and at
                // APPLIED_IN_CART otherwise; an unsaved one always starts at SAVE_VOUCHER.
                if (isSimplifiedFlow) {
                    VoucherButtonState.VIEW_PRODUCTS
                } else {
                    VoucherButtonState.APPLIED_IN_CART
                }
            } else {
                VoucherButtonState.SAVE_VOUCHER
            },
            voucherExpire = notification.content?.expiration,
            productId = productId,
            productUrl = productUrl,
            persLabel = notification.persLabel?.toDomain(),
            isPersonalizationVouchersEnabled = isPersonalizationVouchersEnabled
        )
    }
}
