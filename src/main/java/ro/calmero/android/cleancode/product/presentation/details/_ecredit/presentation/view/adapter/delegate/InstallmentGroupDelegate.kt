/*
 * Draws a credit group row in the shared instalments view holder. The spinner lists the rates of
 * the group's rate subgroups, and the chosen position goes to the callback unchanged. The group's
 * own expanded flag sets the row's starting state, and the row has neither an amount nor an
 * add-to-cart button.
 */
package ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.DisplayableEcreditItem
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.modal.InstallmentGroup
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.modal.InstallmentRatesECredit
import ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.adapter.viewholder.ECreditInstallmentsVH

/**
 * The credit group: its numbers of instalments (the group's rates) in the spinner, the chosen one selected; choosing
 * another hands its position on.
 */
class InstallmentGroupDelegate(
    private val onSpinnerItemSelectedFn: (Int) -> Unit,
    private val contentExpansionFn: () -> Unit
) : AbsListItemAdapterDelegate<InstallmentGroup, DisplayableEcreditItem, ECreditInstallmentsVH>() {

    override fun isForViewType(item: DisplayableEcreditItem, items: MutableList<DisplayableEcreditItem>, position: Int) =
        item is InstallmentGroup

    override fun onCreateViewHolder(parent: ViewGroup) = ECreditInstallmentsVH(
        LayoutInflater.from(parent.context).inflate(ECreditInstallmentsVH.layout, parent, false), contentExpansionFn
    )

    override fun onBindViewHolder(item: InstallmentGroup, viewHolder: ECreditInstallmentsVH, payloads: MutableList<Any>) {
        // Only InstallmentRatesECredit subgroups contribute, and their lists are joined in order.
        // With subgroups of 2 and 3 rates, spinner position 3 is the second rate of the second
        // subgroup, and the callback receives that flat index.
        val rates = item.installmentSubgroupList.filterIsInstance<InstallmentRatesECredit>().flatMap { it.list }
        // When no rate is marked selected, indexOfFirst gives -1, which is raised to 0, so the
        // first entry is shown.
        viewHolder.bind(
            item.title, rates.map { it.rateCount }, rates.indexOfFirst { it.isSelected }.coerceAtLeast(0), null,
            item.expanded, onSpinnerItemSelectedFn, null
        )
    }
}
