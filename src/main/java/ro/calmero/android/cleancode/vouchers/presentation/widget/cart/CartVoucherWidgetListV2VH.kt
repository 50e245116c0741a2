/*
 * Shows one voucher UI model as a cart list row with a checkable title, a discount line, an
 * optional campaign link and a badge. The nested delegator builds these rows and claims every
 * VoucherUIModel item. A row click does not change the row itself; it reports a copy of the
 * voucher with the selection flipped, plus the adapter position, to the caller. A later rebind
 * with the "PAYLOAD_SELECTION_CHANGED" payload then refreshes only the check state.
 */
package ro.calmero.android.cleancode.vouchers.presentation.widget.cart

import android.view.View
import android.view.ViewGroup

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.vouchers_v2.uiModels.VoucherListingUIModel.VoucherUIModel
import ro.calmero.android.databinding.ItemVouchersWidgetListCartV2Binding

class CartVoucherWidgetListV2VH(
    view: View,
    private val onApplyVoucherFn: ((voucher: VoucherUIModel, position: Int) -> Unit)? = null,
    private val onVoucherCampaignLinkClickFn: ((dl: String, position: Int) -> Unit)? = null,
) : LiveVH<VoucherUIModel>(view) {

    val binding = ItemVouchersWidgetListCartV2Binding.bind(view)

    override fun bind(data: VoucherUIModel, payloads: List<Any>?) {
        // The row listener is set before the payload check, so partial rebinds also capture the
        // newest data.
        binding.root.setOnClickListener {
            // The callback receives the inverted selection. For example, clicking a selected
            // voucher sends a copy with isSelected = false.
            onApplyVoucherFn?.invoke(
                data.copy(isSelected = !data.isSelected),
                bindingAdapterPosition
            )
        }

        // Any non-empty payload list skips the full bind. Only a first payload equal to
        // "PAYLOAD_SELECTION_CHANGED" updates the check. Other payloads leave the row unchanged.
        if (!payloads.isNullOrEmpty()) {
            if (payloads.firstOrNull() == "PAYLOAD_SELECTION_CHANGED") {
                binding.tvVoucherInfo.isChecked = data.isSelected
            }
            return
        }

        binding.tvVoucherCampaign.setTextAndVisibility(data.campaignLink?.deeplinkLabel)
        // The click is ignored when the campaign link or its deeplink is null.
        binding.tvVoucherCampaign.setOnClickListener {
            data.campaignLink?.deeplink?.let { dl ->
                onVoucherCampaignLinkClickFn?.invoke(dl, bindingAdapterPosition)
            }
        }

        binding.tvVoucherTitle.text = data.discountInfo
        binding.tvVoucherInfo.apply {
            text = data.title
            isChecked = data.isSelected
        }

        binding.viewVoucherBadge.bind(
            data.voucherBadge?.additionalLabel,
            data.voucherBadge?.additionalLabelBadgeColor,
            data.voucherBadge?.additionalLabelTextColor,
        )
    }

    class Delegator(
        private val onApplyVoucherFn: ((voucher: VoucherUIModel, position: Int) -> Unit)? = null,
        private val onVoucherCampaignLinkClickFn: ((dl: String, position: Int) -> Unit)? = null,
    ) : VHDelegator<VoucherUIModel>() {
        override fun create(parent: ViewGroup) = CartVoucherWidgetListV2VH(
            view = newView(parent, R.layout.item_vouchers_widget_list_cart_v2),
            onApplyVoucherFn = onApplyVoucherFn,
            onVoucherCampaignLinkClickFn = onVoucherCampaignLinkClickFn,
        )

        override fun matchesViewType(item: Any) = item is VoucherUIModel
    }
}
