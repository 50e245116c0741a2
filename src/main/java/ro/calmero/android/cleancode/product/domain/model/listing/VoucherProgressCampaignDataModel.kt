/*
 * Turns voucher campaign progress data into an expandable header item for the product listing. It
 * flattens the nullable notification entity into display fields, and a missing entity leaves those
 * fields null. The expanded state is tracked by the listing through the
 * DisplayableListingCampaignItem contract. The listing changes that state by calling withExpanded,
 * while id stays tied to campaignId.
 */
package ro.calmero.android.cleancode.product.domain.model.listing

import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.data.DisplayableListingCampaignItem
import ro.calmero.android.cleancode.vouchers.data.model.VoucherCampaignProgressData
import ro.calmero.android.cleancode.vouchers.data.model.VoucherProgressData

data class VoucherProgressCampaignDataModel(
    val campaignId: String,
    val voucherTitle: String?,
    val voucherDescription: String?,
    val voucherButtonText: String?,
    val voucherCode: String?,
    val isVoucherButtonEnabled: Boolean,
    val voucherProgressData: VoucherProgressData?,
    val campaignLinkName: String?,
    val campaignLinkDeeplink: String?,
    override var isExpanded: Boolean = true
) : DisplayableListingCampaignItem {

    /**
     * Identity comes only from campaignId, so two items built without a campaign id share the same
     * id.
     */
    override val id: String get() = campaignId

    /**
     * Returns a new copy with only the flag changed, rather than setting the mutable isExpanded on
     * this instance.
     */
    override fun withExpanded(expanded: Boolean): DisplayableListingCampaignItem = copy(isExpanded = expanded)

    companion object {

        fun create(data: VoucherCampaignProgressData, isExpanded: Boolean): VoucherProgressCampaignDataModel {
            // A saved voucher shows its saved label, otherwise the link name is used as button text
            val saveText = if (data.notificationEntity?.isSaved.normalize()) {
                data.notificationEntity?.content?.savedText
            } else {
                data.notificationEntity?.link?.name
            }

            val voucherTitle = data.notificationEntity?.name
            val voucherDescription = data.notificationEntity?.content?.text
            val voucherCode = data.notificationEntity?.voucherCode

            // True only when the entity exists and isSaved is explicitly false, so a null entity
            // or a null flag leaves the button disabled.
            val isSaveButtonEnabled = data.notificationEntity?.isSaved == false

            // Progress state is passed through unchanged and is null when the source has none.
            val progressBarData = data.state

            val campaignLinkName = data.notificationEntity?.campaignLink?.name
            val campaignLinkDeeplink = data.notificationEntity?.campaignLink?.deeplink

            // campaignId falls back to an empty string when the entity or its id is null, so id is
            // never null.
            return VoucherProgressCampaignDataModel(
                campaignId = data.notificationEntity?.campaignId ?: "",
                voucherTitle = voucherTitle,
                voucherDescription = voucherDescription,
                voucherButtonText = saveText,
                voucherCode = voucherCode,
                isVoucherButtonEnabled = isSaveButtonEnabled,
                voucherProgressData = progressBarData,
                campaignLinkName = campaignLinkName,
                campaignLinkDeeplink = campaignLinkDeeplink,
                isExpanded = isExpanded,
            )
        }
    }
}
