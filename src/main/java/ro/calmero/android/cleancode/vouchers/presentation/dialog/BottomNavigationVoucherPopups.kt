package ro.calmero.android.cleancode.vouchers.presentation.dialog

import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import ro.calmero.android.R
import ro.calmero.android.cleancode.navigation.bottom.CoinsVoucherUIState
import ro.calmero.android.cleancode.navigation.bottom.PersonalizedBenefitPopupUIState
import ro.calmero.android.cleancode.vouchers.presentation.CoinVoucherPillView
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

/**
 * The coins voucher pill that the bottom navigation's view model offers on a destination, at the bottom of the
 * destination's container, above its screen (no pill: hidden). A tap follows the campaign's link; its close hides it
 * and tells the view model.
 */
fun FragmentActivity.showCoinsVoucherPill(pill: CoinsVoucherUIState.ShowCoinsVoucherPill?, dismissed: () -> Unit) {
    val content = requireViewById<FrameLayout>(R.id.bottomNavigationContent)
    val view = content.findViewWithTag(COINS_VOUCHER_PILL_TAG) ?: CoinVoucherPillView(this).also {
        it.tag = COINS_VOUCHER_PILL_TAG
        it.translationZ = 100f // above the destination's screen, which comes into the same container later
        content.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
    }
    view.isVisible = pill != null
    pill ?: return
    view.bind(pill.voucher)
    view.setListener(object : CoinVoucherPillView.Listener {
        override fun onClick() {
            pill.voucher.notificationCampaign?.deeplink?.let { DeepLinkHandler.open(this@showCoinsVoucherPill, it) }
        }

        override fun onClickDismiss() {
            view.isVisible = false
            dismissed()
        }
    })
}

const val COINS_VOUCHER_POPUP_TAG = "coinsVoucherPopup"
const val COINS_VOUCHER_PILL_TAG = "coinsVoucherPill"
