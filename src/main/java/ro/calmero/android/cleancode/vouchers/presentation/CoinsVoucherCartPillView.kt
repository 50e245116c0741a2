/*
 * Cart version of the coin voucher pill. bind() chooses the pill's visibility, the apply button's
 * visibility and the title and icon from the voucher's applied state and notification, while
 * setListener() sends clicks to a listener whose methods default to no-ops.
 */
package ro.calmero.android.cleancode.vouchers.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ro.calmero.android.cleancode.product.util.ProductImageUtil
import ro.calmero.android.data_sdk.order.voucher.domain.Voucher
import ro.calmero.android.databinding.IncludeCoinVoucherCartPillBinding

class CoinsVoucherCartPillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        IncludeCoinVoucherCartPillBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(coinVoucherInfo: Voucher?) {
        when (coinVoucherInfo) {
            null -> visibility = GONE

            else -> {
                // The pill is shown when the voucher is not applied, or when it has a notification
                // and was auto-applied. Example: applied, auto-applied and with a notification
                // gives VISIBLE, while applied and not auto-applied gives GONE.
                visibility =
                    if ((coinVoucherInfo.notification != null && coinVoucherInfo.isAutoApplied) ||
                        !coinVoucherInfo.isApplied
                    ) VISIBLE else GONE
                // The apply button appears only while the voucher is unapplied.
                binding.btnApply.visibility = if (!coinVoucherInfo.isApplied) VISIBLE else GONE
                var title: String? = coinVoucherInfo.notificationCampaign?.title
                var icon: String? = coinVoucherInfo.notificationCampaign?.iconUrl

                // Once the voucher is applied, the notification info replaces the campaign title
                // and the notification icon replaces the campaign icon, even when that icon is
                // null.
                if (coinVoucherInfo.notification?.info != null && coinVoucherInfo.isApplied) {
                    title = coinVoucherInfo.notification?.info ?: ""
                    icon = coinVoucherInfo.notification?.icon
                }
                binding.tvLabel.text = title
                ProductImageUtil.load(binding.icIcon, icon)
            }
        }
    }

    interface Listener {
        fun onClick() {}
        fun onClickApply() {}
    }

    fun setListener(listener: Listener) = with(binding) {
        this@CoinsVoucherCartPillView.setOnClickListener { listener.onClick() }
        btnApply.setOnClickListener { listener.onClickApply() }
    }
}
