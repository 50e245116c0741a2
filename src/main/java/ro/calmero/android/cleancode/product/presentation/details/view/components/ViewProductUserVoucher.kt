package ro.calmero.android.cleancode.product.presentation.details.view.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode.vouchers.domain.model.details.VoucherProductDetailsUIModel

/**
 * The voucher the user may take for the product, on the price card: its title and the action of its state; a tap
 * goes to the listener.
 */
class ViewProductUserVoucher @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnVoucherClickListener {
        fun onVoucherClick(voucher: VoucherProductDetailsUIModel)
    }

    fun bind(voucher: VoucherProductDetailsUIModel, listener: OnVoucherClickListener) {
        requireViewById<TextView>(R.id.tvUserVoucherTitle).text = voucher.voucherTitle
        // a saved voucher's action (VIEW_PRODUCTS) is named by its campaign link
        requireViewById<TextView>(R.id.tvUserVoucherAction).setTextAndVisibility(voucher.getButtonData()?.run { labelText ?: buyLink })
        setOnClickListener { listener.onVoucherClick(voucher) }
    }
}
