package ro.calmero.android.cleancode.product.presentation.details.view.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import ro.calmero.android.cleancode.vouchers.domain.model.details.VoucherProductDetailsUIModel

/**
 * The voucher the user may take for the product, on the price card.
 */
class ViewProductUserVoucher @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnVoucherClickListener {
        fun onVoucherClick(voucher: VoucherProductDetailsUIModel)
    }
}
