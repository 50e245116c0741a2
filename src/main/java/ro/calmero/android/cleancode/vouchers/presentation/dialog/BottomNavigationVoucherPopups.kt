package ro.calmero.android.cleancode.vouchers.presentation.dialog

import androidx.fragment.app.FragmentActivity
import ro.calmero.android.cleancode.navigation.bottom.CoinsVoucherUIState
import ro.calmero.android.cleancode.navigation.bottom.PersonalizedBenefitPopupUIState
import ro.calmero.android.deeplinks.DeepLinkHandler
import ro.calmero.android.utils.objects.tracking.interfaces.VoucherPopupArea

/**
 * The coins voucher popup that the bottom navigation's view model offers on a destination: the voucher's campaign,
 * whose button follows the campaign's link.
 */
fun FragmentActivity.showCoinsVoucherPopup(popup: CoinsVoucherUIState.ShowCoinsVoucherPopup, dismissed: () -> Unit) {
    if (supportFragmentManager.findFragmentByTag(COINS_VOUCHER_POPUP_TAG) != null) return
    val campaign = popup.voucher.notificationCampaign
    val data = VoucherPopupArgs.VoucherData(campaign?.title, campaign?.info, campaign?.buttonTitle, iconUrl = campaign?.iconUrl)
    PersonalizationVoucherBottomSheet.newInstance(VoucherPopupArgs(data, VoucherPopupArea.HOME.takeIf { popup.referer.endsWith("homepage") },
        popup.voucher.id.toString(), popup.referer)).apply {
        listener = object : PersonalizationVoucherBottomSheet.VoucherPopupListener {
            override fun onVoucherActionClick() {}
            override fun onVoucherViewClick(productReferer: String?) {
                campaign?.deeplink?.let { DeepLinkHandler.open(this@showCoinsVoucherPopup, it) }
            }
            override fun onDismiss() = dismissed()
        }
    }.show(supportFragmentManager, COINS_VOUCHER_POPUP_TAG)
}

/** The personalised benefit that the bottom navigation's view model offers; its button follows the benefit's link. */
fun FragmentActivity.showPersonalizedBenefitPopup(event: PersonalizedBenefitPopupUIState.ShowAsPersonalizedBenefitPopup, dismissed: () -> Unit) {
    PersonalizedBenefitsBottomSheet.newInstance(
        PersonalizedBenefitsBottomSheet.PersonalizedBenefitsArgs(event.referer, null, event.personalizedBenefit)
    ).apply {
        listener = object : PersonalizedBenefitsBottomSheet.PersBenefitsPopupListener {
            override fun onBenefitActionClick(deeplink: String) {
                DeepLinkHandler.open(this@showPersonalizedBenefitPopup, deeplink)
            }
            override fun onDismiss() = dismissed()
        }
    }.show(supportFragmentManager)
}

const val COINS_VOUCHER_POPUP_TAG = "coinsVoucherPopup"
