/*
 * Fills a lender's plan row from one item: the name, an optional description, the
 * count-times-amount line and a details line built from the plan's rates. The callbacks and the
 * two flags come from the delegate at creation and stay the same for every bind. Listeners are set
 * again on each bind so that they always refer to the row now shown.
 */
package ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.adapter.viewholder

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.ECreditItemInstallmentDescription
import ro.calmero.android.utils.PriceUiBuilder
import ro.calmero.android.utils.getCurrencyDisplayName

/**
 * A lender's plan: the lender (its page opens on a tap), the monthly amount, the interest and, with the extended data,
 * the total paid; its button adds the product to the cart with that lender.
 */
class ECreditInstallmentDescriptionVH(
    view: View,
    private val onAddToCartClickFn: (String) -> Unit,
    private val onBankNameClickFn: (String) -> Unit,
    private val showExtendedData: Boolean,
    private val showDescription: Boolean
) : RecyclerView.ViewHolder(view) {
    companion object {
        val layout = R.layout.item_ecredit_installment_description
    }

    /**
     * requireViewById throws at creation if the layout lacks any of these views.
     */
    private val tvBankName: TextView = view.requireViewById(R.id.tvBankName)
    private val tvDescription: TextView = view.requireViewById(R.id.tvDescription)
    private val tvInstallmentValue: TextView = view.requireViewById(R.id.tvInstallmentValue)
    private val tvInstallmentDetails: TextView = view.requireViewById(R.id.tvInstallmentDetails)
    private val btnAddToCart: Button = view.requireViewById(R.id.btnAddToCart)

    fun bind(item: ECreditItemInstallmentDescription) {
        val resources = itemView.resources
        val installment = item.installment
        tvBankName.text = item.name
        // When a lender has no link, a tap on its name does nothing.
        tvBankName.setOnClickListener { item.link?.let(onBankNameClickFn) }
        tvDescription.setTextAndVisibility(item.description.takeIf { showDescription })
        // The count picks the plural form and is also printed. For 12 instalments of 100, the text
        // is the plural form for 12, then " x ", then 100 with the currency.
        tvInstallmentValue.text = PriceUiBuilder.Builder(installment.value)
            .withPrefix(resources.getQuantityString(R.plurals.ecredit_installments_count, installment.count, installment.count) + " x ")
            .withCurrency(getCurrencyDisplayName()).build()
        val details = StringBuilder(resources.getString(R.string.ecredit_interest_rate, installment.interest_rate))
        // The APR part is added only when the plan has one; the interest rate is always shown.
        installment.apr?.let { details.append(", ").append(resources.getString(R.string.ecredit_apr, it)) }
        // A null displayCount counts as shown, and only an explicit false hides the total. The
        // total is value times count, so 12 instalments of 100 give 1200.
        if (showExtendedData && installment.displayCount != false) {
            details.append(", ").append(resources.getString(R.string.ecredit_total, installment.value * installment.count))
        }
        tvInstallmentDetails.text = details
        // The credit product's id is handed on as text.
        btnAddToCart.setOnClickListener { onAddToCartClickFn(item.creditProductId.toString()) }
    }
}
