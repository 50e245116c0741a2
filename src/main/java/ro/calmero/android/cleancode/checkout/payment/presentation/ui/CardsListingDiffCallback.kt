package ro.calmero.android.cleancode.checkout.payment.presentation.ui

import androidx.recyclerview.widget.DiffUtil
import ro.calmero.android.cleancode.checkout.payment.data.model.DisplayablePaymentCard

/**
 * Rows match by card number and type; a matching row is redrawn when anything else on the card changed.
 */
class CardsListingDiffCallback(
    private val oldList: List<DisplayablePaymentCard>,
    private val newList: List<DisplayablePaymentCard>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old.cardNumberMask == new.cardNumberMask && old.cardType == new.cardType
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
