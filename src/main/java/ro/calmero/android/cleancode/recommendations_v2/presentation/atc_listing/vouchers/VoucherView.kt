/*
 * A FrameLayout that inflates the voucher item layout into itself and binds a voucher name. It
 * shows the name on its own and inside a formatted title string, with the name coloured misc_red
 * inside the title.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.vouchers

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.utils.Pocket
import ro.calmero.android.databinding.ItemVoucherViewBinding

class VoucherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout as a child of this view.
     */
    var binding = ItemVoucherViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(data: VoucherViewUIModel) {
        val voucherName = data.voucherName
        binding.voucherName.text = voucherName
        val voucherTitle = context.getString(R.string.voucher_view_title, voucherName)
        // Highlight the voucher name inside the title
        val builder = SpannableString(voucherTitle).apply {
            // indexOf finds the first match. For example, with the name "ABC" starting at index
            // 10, the coloured span covers indices 10 to 13, with the end excluded.
            val voucherNameStart = voucherTitle.indexOf(voucherName)
            val voucherNameEnd = voucherNameStart + voucherName.length
            setSpan(
                ForegroundColorSpan(Pocket.getColor(R.color.misc_red)),
                voucherNameStart,
                voucherNameEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.voucherTitle.text = builder
    }
}
