/*
 * Models the four kinds of entries a voucher listing can show: an add-voucher entry, a voucher, a
 * gift-card link and a disclaimer. The sealed base lets a when over them be exhaustive.
 */
package ro.calmero.android.cleancode.vouchers_v2.uiModels

import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefitBadge
import ro.calmero.android.data_sdk.order.voucher.domain.VoucherCampaignLink
import ro.calmero.android.data_sdk.order.voucher.domain.VoucherNotificationCampaign

sealed class VoucherListingUIModel {

    data class AddVoucherUIModel(
        val isInSelectionMode: Boolean
    ) : VoucherListingUIModel()

    /**
     * Only validation, type and voucherBadge have defaults, so leaving them out gives an
     * ACCOUNT_VOUCHER with no validation or badge.
     */
    data class VoucherUIModel(
        val id: Int,
        val title: CharSequence,
        val info: CharSequence,
        val validation: VoucherValidationUIModel? = null,
        val isSelected: Boolean,
        val isInSelectionMode: Boolean,
        val discountInfo: String,
        val type: VoucherListingUIModelType = VoucherListingUIModelType.ACCOUNT_VOUCHER,
        val notificationCampaign: VoucherNotificationCampaign?,
        val campaignLink: VoucherCampaignLink?,
        val savedVoucherText: String,
        val campaignId: String,
        val voucherBadge: PersonalizedBenefitBadge? = null
    ) : VoucherListingUIModel()

    /**
     * Pairs a title and image with a labelled deeplink, and all four are non-null strings.
     */
    data class VoucherGiftCardUIModel(
        val title: String,
        val imageUrl: String,
        val deeplinkLabel: String,
        val deeplink: String
    ) : VoucherListingUIModel()

    data class VouchersDisclaimerUIModel(
        val title: String
    ) : VoucherListingUIModel()
}
