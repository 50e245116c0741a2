/*
 * Launches VoucherDetailsActivity for the clicked voucher and passes only its id, so the details
 * screen receives nothing else from the WidgetVoucher.
 */
package ro.calmero.android.cleancode.cart.presentation.view.regular

import android.content.Context

import ro.calmero.android.activities.VoucherDetailsActivity
import ro.calmero.android.cleancode.voucher.domain.model.WidgetVoucher

class VoucherWidgetClickAction (private val voucher: WidgetVoucher) : (Context) -> Unit {

    override fun invoke(ctx: Context) {
        VoucherDetailsActivity.launch(ctx, voucher.id)
    }
}
