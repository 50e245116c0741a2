/*
 * A stack of four text lines for one wallet instalment option; bind shows or hides the whole view
 * and each line by the values given.
 */
package ro.calmero.android.cleancode.product.presentation.details._wallet.presentation

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode.product.presentation.details._wallet.domain.WalletInstallmentLayout

/**
 * One way of paying the product from the wallet: its title, its label, its promotion and its instalment line. Gone
 * without one.
 */
class ViewWalletInstallment @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val tvTitle = TextView(context)
    private val tvLabel = TextView(context)
    private val tvPromo = TextView(context)
    private val tvInstallments = TextView(context)

    init {
        orientation = VERTICAL
        listOf(tvTitle, tvLabel, tvPromo, tvInstallments).forEach { addView(it) }
        // Starts hidden until bind receives an installment.
        visibility = GONE
    }

    fun bind(installment: WalletInstallmentLayout?) {
        visibility = if (installment == null) GONE else VISIBLE
        tvTitle.setTextAndVisibility(installment?.title)
        tvLabel.setTextAndVisibility(installment?.labelText)
        // Joins label and text with ": " and drops a null one: label "Promo" and text "0%" give
        // "Promo: 0%", while text alone gives just "0%". With no promo the line gets null.
        tvPromo.setTextAndVisibility(installment?.promo?.run { listOfNotNull(label, text).joinToString(": ") })
        tvInstallments.setTextAndVisibility(installment?.installmentsValues)
    }
}
