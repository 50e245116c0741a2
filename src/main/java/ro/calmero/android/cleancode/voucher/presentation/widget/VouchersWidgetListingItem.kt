/*
 * Home-list row carrying the vouchers shown in the widget. sortValue defaults to 0, and as a data
 * class, equality compares both fields.
 */
package ro.calmero.android.cleancode.voucher.presentation.widget

import ro.calmero.android.cleancode.cart.presentation.model.DisplayableItem
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.voucher.domain.model.WidgetVoucher

data class VouchersWidgetListingItem(
    val data: List<WidgetVoucher>,
    override val sortValue: Float = 0f,
) : DisplayableHomeItem, DisplayableItem
