/*
 * A ConstraintLayout that inflates the sticky voucher layout into itself when constructed, and
 * whose bind sets the voucher label text.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import ro.calmero.android.databinding.IncludeProductStickyVoucherBinding

class ViewProductStickyVoucher @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(ctx, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot set to true, so the layout's views are children of this view from
     * construction onward.
     */
    val binding: IncludeProductStickyVoucherBinding =
        IncludeProductStickyVoucherBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(
        voucherLabel: String,
    ) {
        binding.tvVoucherLabel.text = voucherLabel

    }
}
