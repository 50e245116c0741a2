/*
 * Decides how DiffUtil matches old and new cart rows in a RecyclerView list. areItemsTheSame picks
 * an identity rule for each item type. areContentsTheSame then compares whole items with equals.
 * DiffUtil calls getChangePayload only for pairs judged the same item but with different contents,
 * which lets a voucher-selection change be flagged for a partial rebind.
 */
package ro.calmero.android.cleancode.cart_new.utils

import androidx.recyclerview.widget.DiffUtil
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableCartTotal
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableVendorCartFooter
import ro.calmero.android.cleancode.cart.presentation.model.EmptyStateHeaderData
import ro.calmero.android.cleancode.cart.presentation.model.GeniusUpsellFastCheckoutItem
import ro.calmero.android.cleancode.cart.presentation.model.GeniusUpsellPaidItem
import ro.calmero.android.cleancode.cart_new.components.free_delivery_progress.FreeDeliveryDataModel
import ro.calmero.android.cleancode.cart_new.domain.CartDisplayableItem
import ro.calmero.android.cleancode.cart_new.domain.DisplayableCartDonation
import ro.calmero.android.cleancode.cart_new.domain.DisplayableCartVouchersV2
import ro.calmero.android.cleancode.cart_new.domain.DisplayableVendorLine
import ro.calmero.android.cleancode.vouchers_v2.uiModels.VoucherListingUIModel

class CartDiffUtils {
    companion object {
        /**
         * One stateless callback is shared through the companion, so every adapter that uses it
         * diffs cart rows the same way.
         */
        val diffCallback = object : DiffUtil.ItemCallback<CartDisplayableItem>() {

            override fun areItemsTheSame(
                oldItem: CartDisplayableItem,
                newItem: CartDisplayableItem
            ): Boolean =
                when {
                    // Vendor lines keep their identity through vendorLineId, so a price or
                    // quantity change rebinds the row in place instead of removing and inserting
                    // it.
                    oldItem is DisplayableVendorLine && newItem is DisplayableVendorLine ->
                        oldItem.vendorLineId == newItem.vendorLineId

                    oldItem is DisplayableVendorCartFooter && newItem is DisplayableVendorCartFooter ->
                        oldItem.id == newItem.id

                    // Any two totals count as the same row, so a new total is shown as a change to
                    // the existing row.
                    oldItem is DisplayableCartTotal && newItem is DisplayableCartTotal ->
                        true

                    // Donation identity is the entry count. A list that grows from 1 to 2 entries
                    // is treated as a different item, so it is replaced rather than updated.
                    oldItem is DisplayableCartDonation && newItem is DisplayableCartDonation ->
                        oldItem.donation.size == newItem.donation.size

                    oldItem is EmptyStateHeaderData && newItem is EmptyStateHeaderData ->
                        oldItem.userIsLoggedIn == newItem.userIsLoggedIn

                    oldItem is GeniusUpsellFastCheckoutItem && newItem is GeniusUpsellFastCheckoutItem ->
                        true

                    oldItem is GeniusUpsellPaidItem && newItem is GeniusUpsellPaidItem ->
                        true

                    oldItem is FreeDeliveryDataModel && newItem is FreeDeliveryDataModel ->
                        oldItem.progress == newItem.progress

                    // With an unchanged voucher count the row keeps its identity, so a selection
                    // toggle reaches areContentsTheSame and getChangePayload instead of forcing a
                    // replace.
                    oldItem is DisplayableCartVouchersV2 && newItem is DisplayableCartVouchersV2 ->
                        oldItem.vouchersToShow.size == newItem.vouchersToShow.size

                    else -> oldItem == newItem
                }

            // This depends on equals of each item type; for data classes that means every
            // constructor property.
            override fun areContentsTheSame(
                oldItem: CartDisplayableItem,
                newItem: CartDisplayableItem
            ): Boolean =
                oldItem == newItem

            override fun getChangePayload(oldItem: CartDisplayableItem, newItem: CartDisplayableItem): Any? {
                return when {
                    // Only a change in voucher selection gets its own payload
                    oldItem is DisplayableCartVouchersV2 && newItem is DisplayableCartVouchersV2 -> {
                        // The flags are compared position by position. For example, [true, false]
                        // against [false, true] differs and yields the payload, while equal flags
                        // fall back to the default null payload, which means a full rebind.
                        if (oldItem.vouchersToShow.map { it.isSelected } != newItem.vouchersToShow.map { it.isSelected })
                            "PAYLOAD_SELECTION_CHANGED"
                        else
                            super.getChangePayload(oldItem, newItem)
                    }

                    else -> super.getChangePayload(oldItem, newItem)
                }
            }

        }
    }
}
