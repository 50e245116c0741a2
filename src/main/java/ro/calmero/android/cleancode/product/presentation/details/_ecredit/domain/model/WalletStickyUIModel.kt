/*
 * Builds ready-to-show text for the sticky e-credit wallet bar. The factory joins localized
 * phrases, an optional price and a per-month suffix into one spannable label, and colors the
 * provider name on its own. Both texts use the same wallet color.
 */
package ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model

import android.text.SpannableStringBuilder
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getColored
import ro.calmero.android.cleancode._common.utils.Pocket
import ro.calmero.android.utils.PriceUiBuilder
import ro.calmero.android.utils.getCurrencyDisplayName

/**
 * Display Model cu String-urile gata construite pentru afișarea în UI sticky
 */
class WalletStickyUIModel(
    val formattedLabel: CharSequence? = null,
    val formattedProviderLabel: CharSequence? = null
) {

    companion object {
        /**
         * Resolved once, when the companion is first initialized, then shared by every create
         * call, so a color change later at runtime is not picked up.
         */
        private val walletColor = Pocket.getColor(R.color.wallet)

        fun create(
            walletMethodAmountValue: Double?,
            walletProvider: String
        ): WalletStickyUIModel {
            return WalletStickyUIModel(
                formattedLabel = SpannableStringBuilder()
                    .append(Pocket.getString(R.string.ecredit_installment_message))
                    .append(" ")
                    .append(Pocket.getString(R.string.starting_with))
                    .append(" ")
                    .append(
                        walletMethodAmountValue?.let {
                            // Runs only for a non-null amount; the price gets the currency display
                            // name and the wallet color, matching the colored per-month suffix
                            // appended after it.
                            PriceUiBuilder.Builder(it)
                                .withCurrency(getCurrencyDisplayName())
                                .withPriceColor(color = walletColor)
                                .build()
                        }
                    ).append(
                        " / ${Pocket.getString(R.string.per_month_label)} ".getColored(
                            color = walletColor
                        )
                    ),
                formattedProviderLabel = walletProvider.getColored(
                    color = walletColor
                )
            )
        }
    }

}
