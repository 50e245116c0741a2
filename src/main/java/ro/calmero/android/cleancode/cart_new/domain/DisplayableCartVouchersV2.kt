package ro.calmero.android.cleancode.cart_new.domain

import ro.calmero.android.cleancode.vouchers_v2.uiModels.VoucherListingUIModel

/**
 * The cart's row of vouchers that can be chosen for the order.
 */
data class DisplayableCartVouchersV2(val vouchersToShow: List<VoucherListingUIModel.VoucherUIModel>) : CartDisplayableItem
