/*
 * Draws the card-instalments row in the shared instalments view holder, always expanded and always
 * with its add-to-cart button. The spinner lists each plan's count, and the chosen plan's value is
 * formatted with the currency as the amount. A spinner choice is turned back into the plan at that
 * index before the callback gets it.
 */
package ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.utils.Pocket
import ro.calmero.android.cleancode.product.presentation.details._ecredit.data.model.Installment
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.DisplayableEcreditItem
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.ECreditItemCardInstallments
import ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.adapter.viewholder.ECreditInstallmentsVH
import ro.calmero.android.utils.PriceUiBuilder
import ro.calmero.android.utils.getCurrencyDisplayName

/**
 * The card instalments: the plans' numbers of instalments, the chosen plan's monthly amount and its add to cart.
 */
class ECreditCardInstallmentsDelegate(
    private val onSpinnerCardItemSelectedFn: (Installment) -> Unit,
    private val onAddToCartClickFn: () -> Unit,
    private val contentExpansionFn: () -> Unit
) : AbsListItemAdapterDelegate<ECreditItemCardInstallments, DisplayableEcreditItem, ECreditInstallmentsVH>() {

    override fun isForViewType(item: DisplayableEcreditItem, items: MutableList<DisplayableEcreditItem>, position: Int) =
        item is ECreditItemCardInstallments

    override fun onCreateViewHolder(parent: ViewGroup) = ECreditInstallmentsVH(
        LayoutInflater.from(parent.context).inflate(ECreditInstallmentsVH.layout, parent, false), contentExpansionFn
    )

    override fun onBindViewHolder(item: ECreditItemCardInstallments, viewHolder: ECreditInstallmentsVH, payloads: MutableList<Any>) {
        // Spinner positions follow the order of item.installments. With counts 3, 6 and 12 and the
        // 6 chosen, index 1 is selected, and picking position 2 hands the 12 plan on. If the
        // chosen plan is not in the list, indexOf gives -1, which is raised to 0. The first entry
        // then shows as selected, while the amount still comes from the chosen plan.
        viewHolder.bind(
            Pocket.getString(R.string.ecredit_card_installments),
            item.installments.map { it.count },
            item.installments.indexOf(item.selected).coerceAtLeast(0),
            PriceUiBuilder.Builder(item.selected.value).withCurrency(getCurrencyDisplayName()).build(),
            true,
            { onSpinnerCardItemSelectedFn(item.installments[it]) },
            onAddToCartClickFn
        )
    }
}
