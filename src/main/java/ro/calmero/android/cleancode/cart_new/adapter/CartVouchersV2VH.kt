package ro.calmero.android.cleancode.cart_new.adapter

import android.view.ContextThemeWrapper
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.cart_new.domain.DisplayableCartVouchersV2
import ro.calmero.android.cleancode.vouchers.presentation.widget.cart.CartVoucherWidgetListV2VH
import ro.calmero.android.cleancode.vouchers_v2.uiModels.VoucherListingUIModel.VoucherUIModel
import ro.calmero.android.deeplinks.DeepLinkHandler

/**
 * The cart's row of the vouchers the order may take, side by side, each checked when it is applied;
 * a tap hands on the voucher with its new state, and a voucher's campaign link opens the campaign.
 */
class CartVouchersV2VH(
    private val list: RecyclerView,
    onApplyVoucherFn: (voucher: VoucherUIModel, position: Int) -> Unit,
) : LiveVH<DisplayableCartVouchersV2>(list) {

    private val adapter = LiveAdapter<VoucherUIModel>().withDelegator(
        CartVoucherWidgetListV2VH.Delegator(onApplyVoucherFn) { deeplink, _ -> DeepLinkHandler.open(list.context, deeplink) })

    init {
        list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
    }

    override fun bind(data: DisplayableCartVouchersV2, payloads: List<Any>?) = adapter.submitList(data.vouchersToShow)

    class Delegator(
        private val onApplyVoucherFn: (voucher: VoucherUIModel, position: Int) -> Unit,
    ) : VHDelegator<DisplayableCartVouchersV2>() {
        // the vouchers' cards are Material views: their list gets a Material theme
        override fun create(parent: ViewGroup) = CartVouchersV2VH(RecyclerView(
            ContextThemeWrapper(parent.context, R.style.Theme_MaterialComponents_Light)).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }, onApplyVoucherFn)

        override fun matchesViewType(item: Any) = item is DisplayableCartVouchersV2
    }
}
