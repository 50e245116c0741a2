/*
 * Draws each lender's plan row with ECreditInstallmentDescriptionVH. The add-to-cart and lender
 * callbacks and both display flags go into the view holder's constructor, so every holder this
 * delegate creates shares them, and binding passes only the row.
 */
package ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.DisplayableEcreditItem
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.ECreditItemInstallmentDescription
import ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.adapter.viewholder.ECreditInstallmentDescriptionVH

/**
 * A lender's plan for the chosen number of instalments.
 */
class ECreditInstallmentDescriptionDelegate(
    private val onAddToCartClickFn: (String) -> Unit,
    private val onBankNameClickFn: (String) -> Unit,
    private val showExtendedData: Boolean,
    private val showDescription: Boolean
) : AbsListItemAdapterDelegate<ECreditItemInstallmentDescription, DisplayableEcreditItem, ECreditInstallmentDescriptionVH>() {

    override fun isForViewType(item: DisplayableEcreditItem, items: MutableList<DisplayableEcreditItem>, position: Int) =
        item is ECreditItemInstallmentDescription

    /**
     * The flags are fixed when a holder is created, so changing them takes a new delegate and
     * adapter, not a rebind.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = ECreditInstallmentDescriptionVH(
        LayoutInflater.from(parent.context).inflate(ECreditInstallmentDescriptionVH.layout, parent, false),
        onAddToCartClickFn, onBankNameClickFn, showExtendedData, showDescription
    )

    /**
     * Payloads are ignored, so every bind redraws the whole row.
     */
    override fun onBindViewHolder(
        item: ECreditItemInstallmentDescription, viewHolder: ECreditInstallmentDescriptionVH, payloads: MutableList<Any>
    ) = viewHolder.bind(item)
}
