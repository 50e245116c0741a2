/*
 * Sticky cart row that shows the total voucher discount with the currency and a minus sign. Its
 * info icon hands the used vouchers, the currency, the sticky zone string and this view as the
 * source view to a callback that the caller supplies.
 */
package ro.calmero.android.cleancode.cart_new.components.used_vouchers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableCartTotal
import ro.calmero.android.data_sdk.order.voucher.domain.Voucher
import ro.calmero.android.databinding.ViewCartVouchersDiscountViewBinding
import ro.calmero.android.utils.PriceUiBuilder

class VoucherDiscountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        ViewCartVouchersDiscountViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(
        cartTotal: DisplayableCartTotal,
        onUsedVouchersClick: (vouchers: List<Voucher>, currency: String?, zone: String, sourceView: View) -> Unit
    ) = with(binding) {
        // The row stays hidden unless the discount is above zero and the personalization flag is
        // on. For example, a discount of 0.0 hides it even when the flag is set.
        isVisible =
            cartTotal.discountVouchers > 0.0 && cartTotal.isPersonalizationVouchersEnabled
        tvDiscount.text = PriceUiBuilder.Builder(cartTotal.discountVouchers)
            .withCurrency(cartTotal.currency).withPrefix("-").build()
        ivInfo.setOnClickListener {
            onUsedVouchersClick(
                cartTotal.usedVouchers,
                cartTotal.currency,
                ZoneCartDiscount.CART_STICKY.zone,
                this@VoucherDiscountView
            )
        }
    }

    /**
     * Sets a click on the whole view, which is separate from the info icon's listener set in bind.
     */
    fun setListener(listener: Listener) {
        setOnClickListener { listener.onClick() }
    }

    interface Listener {
        fun onClick()
    }

}
