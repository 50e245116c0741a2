/*
 * Adapter for the voucher list. Voucher rows use the VouchersItemV2Binding layout and show title,
 * info, discount text, an optional validity date, selection state and badge. The add row, gift
 * card banner and disclaimer share a padded text view. Setting items redraws the whole list, and
 * taps go back to the fragment through onAddClick and onVoucherClick with the voucher id.
 */
package ro.calmero.android.cleancode.vouchers_v2.presentation

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode.vouchers_v2.uiModels.VoucherListingUIModel
import ro.calmero.android.databinding.VouchersItemV2Binding
import ro.calmero.android.utils.DateUtils
import ro.calmero.android.utils.VoucherUtils

class VouchersV2Adapter(
    private val onAddClick: () -> Unit,
    private val onVoucherClick: (Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<VoucherListingUIModel> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            // Full refresh on each assignment; the view model publishes a whole new list after
            // every load.
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) =
        if (items[position] is VoucherListingUIModel.VoucherUIModel) TYPE_VOUCHER else TYPE_TEXT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_VOUCHER) {
            VoucherVH(VouchersItemV2Binding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            // The padding values are pixels, not dp.
            object : RecyclerView.ViewHolder(AppCompatTextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null for voucher holders; the text rows are bound through it.
        val text = holder.itemView as? AppCompatTextView
        when (val item = items[position]) {
            is VoucherListingUIModel.VoucherUIModel -> (holder as VoucherVH).bind(item)
            is VoucherListingUIModel.AddVoucherUIModel -> text?.apply {
                setText(R.string.vouchers_add)
                setOnClickListener { onAddClick() }
            }
            // the text rows share their holders, so these drop the add row's tap
            is VoucherListingUIModel.VoucherGiftCardUIModel -> text?.apply { setText(item.title); setOnClickListener(null) }
            is VoucherListingUIModel.VouchersDisclaimerUIModel -> text?.apply { setText(item.title); setOnClickListener(null) }
        }
    }

    inner class VoucherVH(private val binding: VouchersItemV2Binding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: VoucherListingUIModel.VoucherUIModel) {
            binding.tvTitle.text = item.title
            binding.tvInfo.text = item.info
            binding.tvIsApplicableVoucher.text = item.discountInfo
            // A validUntil that is missing or not marked visible hides the expiry line; otherwise
            // its date is shown through vouchers_valid_until and shownDate.
            val validUntil = item.validation?.validUntil?.takeIf { it.visible }?.date
            binding.tvExpiration.isVisible = validUntil != null
            binding.tvExpiration.text = validUntil?.let { itemView.context.getString(R.string.vouchers_valid_until, shownDate(it)) }
            binding.tvSelectableInfo.isVisible = item.isInSelectionMode
            binding.tvSelectableInfo.isChecked = item.isSelected
            // A voucher without a badge passes null for all three values.
            item.voucherBadge.let {
                binding.viewVoucherBadge.bind(it?.additionalLabel, it?.additionalLabelBadgeColor, it?.additionalLabelTextColor)
            }
            // The listener is set on every bind, so a recycled holder reports the id of the
            // voucher it now shows.
            binding.root.setOnClickListener { onVoucherClick(item.id) }
        }
    }

    private companion object {
        const val TYPE_VOUCHER = 0
        const val TYPE_TEXT = 1
    }
}

/** A voucher's date as the shop sends it, written as the account's voucher lists show it (31.12.2099 - 23:59). */
internal fun shownDate(date: String): String =
    DateUtils.getFormattedDate(date, "yyyy-MM-dd'T'HH:mm:ssZ", VoucherUtils.VOUCHER_DISPLAY_DATE_FORMAT)
