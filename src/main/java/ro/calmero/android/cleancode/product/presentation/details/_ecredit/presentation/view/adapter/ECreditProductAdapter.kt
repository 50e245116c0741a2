/*
 * Shows the eCredit rows through a delegation adapter, in which each row class is drawn by one of
 * five delegates. The constructor's callbacks and flags are handed to those delegates once, when
 * the adapter is built. The adapter owns the row list and changes it only through setData,
 * addData, removeAllItemsForType and updateItemOfSameType, and each of these sends RecyclerView
 * the matching change notice. Clicks and spinner choices go straight from the view holders to the
 * caller's callbacks, so the adapter keeps no state besides its rows.
 */
package ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.adapter

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import ro.calmero.android.cleancode.product.presentation.details._ecredit.data.model.Installment
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.DisplayableEcreditItem
import ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.adapter.delegate.ECreditCardInstallmentsDelegate
import ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.adapter.delegate.ECreditInstallmentDescriptionDelegate
import ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.adapter.delegate.InstallmentGroupDelegate
import ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.adapter.delegate.WalletInstallmentFooterDelegate
import ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.adapter.delegate.WalletInstallmentHeaderDelegate

/**
 * The eCredit screen's rows: the wallet's header and add-to-cart footer, the card instalments, the credit group with
 * its numbers of instalments and a row for each lender's plan.
 */
class ECreditProductAdapter(
    onAddtoCartClickFun: (String) -> Unit,
    onAddtoCartCardInstallmentsClickFun: () -> Unit,
    onBankNameClickFun: (String) -> Unit,
    onSpinnerItemSelectedFun: (Int) -> Unit,
    onSpinnerCardItemSelectedFun: (Installment) -> Unit,
    showExtendedData: Boolean,
    contentExpansionFun: () -> Unit,
    showEcreditDescriptionRo: Boolean
) : ListDelegationAdapter<MutableList<DisplayableEcreditItem>>() {

    init {
        // Starts empty so that addData, the removal and the update can run before any setData.
        items = mutableListOf()
        // Each delegate claims one row class in its isForViewType, so a row whose class none of
        // them claims has no view type here.
        delegatesManager.addDelegate(WalletInstallmentHeaderDelegate())
        delegatesManager.addDelegate(WalletInstallmentFooterDelegate(onAddtoCartClickFun))
        delegatesManager.addDelegate(
            ECreditCardInstallmentsDelegate(onSpinnerCardItemSelectedFun, onAddtoCartCardInstallmentsClickFun, contentExpansionFun)
        )
        delegatesManager.addDelegate(InstallmentGroupDelegate(onSpinnerItemSelectedFun, contentExpansionFun))
        delegatesManager.addDelegate(
            ECreditInstallmentDescriptionDelegate(onAddtoCartClickFun, onBankNameClickFun, showExtendedData, showEcreditDescriptionRo)
        )
    }

    fun setData(data: List<DisplayableEcreditItem>) {
        // Copies the rows into a new list, so later additions or removals never change the
        // caller's list; the whole list is then redrawn.
        items = data.toMutableList()
        notifyDataSetChanged()
    }

    fun addData(data: List<DisplayableEcreditItem>) {
        // The old size is the first new position: with 5 rows and 3 added, positions 5 to 7 are
        // announced as inserted.
        val start = items.size
        items.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    fun removeAllItemsForType(type: Class<*>) {
        // isInstance also matches subclasses, and the list is redrawn only when at least one row
        // was removed.
        if (items.removeAll { type.isInstance(it) }) notifyDataSetChanged()
    }

    /** Replaces the first row of the item's class; nothing when there is none. */
    fun <T : DisplayableEcreditItem> updateItemOfSameType(item: T) {
        // Uses exact class equality, so unlike removeAllItemsForType a row of a subclass does not
        // count as the same type.
        val position = items.indexOfFirst { it.javaClass == item.javaClass }
        if (position >= 0) {
            items[position] = item
            notifyItemChanged(position)
        }
    }
}
