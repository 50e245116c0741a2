/*
 * One view holder serves both the card instalments row and the credit group row. bind stores the
 * position, the callback and the expanded state, and the listeners set up once in init read them
 * later. The spinner listener reports only positions that differ from the bound one. The title
 * area toggles the content locally until the next bind resets it from the caller.
 */
package ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.adapter.viewholder

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.databinding.ItemEcreditOnlineInstallmentsBinding

/**
 * A group of instalment plans: its title, a spinner of the numbers of instalments, the chosen plan's amount and,
 * where the group has one, an add-to-cart button. The title row expands and collapses the rest.
 */
class ECreditInstallmentsVH(
    view: View,
    private val contentExpansionFun: () -> Unit
) : RecyclerView.ViewHolder(view) {
    companion object {
        const val layout = R.layout.item_ecredit_online_installments
    }

    private val binding = ItemEcreditOnlineInstallmentsBinding.bind(itemView)
    private val btnATC: Button = itemView.requireViewById(R.id.btnATC)
    /**
     * These fields are overwritten by every bind, and the listeners in init read them, so they
     * hold the values of the row bound last.
     */
    private var expanded = true
    private var selected = 0
    private var onSelected: (Int) -> Unit = {}

    init {
        // Toggling is local to the holder, and contentExpansionFun runs only when the content
        // expands, not when it collapses.
        binding.viewExpandHitArea.setOnClickListener {
            expanded = !expanded
            showExpanded()
            if (expanded) contentExpansionFun()
        }
        binding.tvEcreditInstallmentLabel.setText(R.string.label_choose_installments)
        binding.spinnerEcreditInstallment.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Setting a new adapter and selection on bind can fire this listener for the bound
                // position, and the guard keeps that call from reaching onSelected. selected
                // changes only in bind, so a user's choice is compared with the bound position,
                // not with the previous choice.
                if (position != selected) onSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    fun bind(
        title: String, counts: List<Int>, selected: Int, amount: CharSequence?, expanded: Boolean,
        onSelected: (Int) -> Unit, onATCClick: (() -> Unit)?
    ) {
        this.selected = selected
        this.onSelected = onSelected
        this.expanded = expanded
        binding.tvEcreditOnlineLabel.text = title
        val context = itemView.context
        binding.spinnerEcreditInstallment.adapter = ArrayAdapter(
            context, android.R.layout.simple_spinner_item,
            counts.map { context.resources.getQuantityString(R.plurals.ecredit_installments_count, it, it) }
        )
        // The index must fall within counts; both delegates raise a missing selection from -1 to
        // 0.
        binding.spinnerEcreditInstallment.setSelection(selected, false)
        binding.tvEcreditOnlineInstallment.text = amount
        binding.tvEcreditOnlineInstallment.visibility = if (amount == null) View.GONE else View.VISIBLE
        // Without a click action the button is hidden, and its listener does nothing.
        btnATC.visibility = if (onATCClick == null) View.GONE else View.VISIBLE
        btnATC.setOnClickListener { onATCClick?.invoke() }
        showExpanded()
    }

    private fun showExpanded() {
        binding.groupExpandableContent.visibility = if (expanded) View.VISIBLE else View.GONE
        binding.btnExpand.setText(if (expanded) R.string.ecredit_collapse else R.string.ecredit_expand)
    }
}
