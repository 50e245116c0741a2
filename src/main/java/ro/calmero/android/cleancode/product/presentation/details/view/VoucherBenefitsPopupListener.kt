/*
 * Forwards a benefit action's deeplink from the personalized benefits bottom sheet to the
 * fragment's openDeeplinkUrl. Dismissal is ignored.
 */
package ro.calmero.android.cleancode.product.presentation.details.view

import ro.calmero.android.cleancode.vouchers.presentation.dialog.PersonalizedBenefitsBottomSheet

class VoucherBenefitsPopupListener(val fragment: FragmentProductDetails)
    : PersonalizedBenefitsBottomSheet.PersBenefitsPopupListener {

    override fun onBenefitActionClick(deeplink: String) {
        // The context that runWithContext supplies is unused, and the deeplink opens only if
        // runWithContext calls this block.
        fragment.runWithContext {
            fragment.openDeeplinkUrl(deeplink)
        }
    }

    override fun onDismiss() {
        // Not implemented
    }
}
