/*
 * Shows one applied voucher as a row with its discount text and its value, built with the given
 * currency and a leading minus sign. The layout is inflated into this frame at construction, so
 * bind can be called right away.
 */
package ro.calmero.android.cleancode.cart_new.components.used_vouchers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ro.calmero.android.data_sdk.order.voucher.domain.Voucher
import ro.calmero.android.databinding.ItemCartUsedVoucherBinding
import ro.calmero.android.utils.PriceUiBuilder

class UsedVoucherView @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr) {

    /**
     * Passing attachToRoot true adds the inflated layout as this view's child, so no separate
     * addView call is needed.
     */
    private val binding = ItemCartUsedVoucherBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(voucher: Voucher, currency: String?) {
        binding.tvVoucherInfo.text = voucher.discountInfo
        binding.tvVoucherValue.text = PriceUiBuilder.Builder(voucher.value)
            .withCurrency(currency)
            .withPrefix("-")
            .build()
    }

}
