/*
 * A pill view that inflates its layout into itself and shows the title and icon of a voucher's
 * notification campaign. bind() fills in the content, and setListener() routes clicks on the whole
 * pill to onClick and clicks on the close icon to onClickDismiss.
 */
package ro.calmero.android.cleancode.vouchers.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ro.calmero.android.cleancode.product.util.ProductImageUtil
import ro.calmero.android.data_sdk.order.voucher.domain.Voucher
import ro.calmero.android.databinding.IncludeCoinVoucherPillBinding

class CoinVoucherPillView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = IncludeCoinVoucherPillBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(voucher: Voucher) {
        // Without a notification campaign, the label is set to null and a null URL is passed to
        // the image loader.
        binding.tvLabel.text = voucher.notificationCampaign?.title
        ProductImageUtil.load(binding.icIcon, voucher.notificationCampaign?.iconUrl)
    }

    interface Listener {
        fun onClick()
        fun onClickDismiss()
    }

    fun setListener(listener: Listener) = with(binding) {
        this@CoinVoucherPillView.setOnClickListener { listener.onClick() }
        ivClose.setOnClickListener { listener.onClickDismiss() }
    }
}
