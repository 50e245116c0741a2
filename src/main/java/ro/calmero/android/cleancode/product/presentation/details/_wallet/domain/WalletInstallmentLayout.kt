/*
 * Builds a serializable display model for one wallet payment option from a
 * ProductWalletPaymentMethod. The method name is first mapped to a CheckoutPaymentType through
 * toCheckoutPaymentType, and a name with no mapping yields no layout at all. The title and label
 * are copied from the method's layout, the promo is converted by toCheckoutPaymentPromo, and
 * installmentsValues is a styled line chosen by payment type. Strings and colours are read through
 * Pocket while the object is built, so the result carries finished text rather than resource ids.
 */
package ro.calmero.android.cleancode.product.presentation.details._wallet.domain

import android.text.SpannableString
import android.text.SpannableStringBuilder
import java.io.Serializable
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getColored
import ro.calmero.android.cleancode._common.utils.Pocket
import ro.calmero.android.cleancode.checkout_new.domain.model.CheckoutPaymentType
import ro.calmero.android.data_sdk.emagservice.wallet.domain.ProductWalletPaymentMethod
import ro.calmero.android.holders.CheckoutPaymentLayout
import ro.calmero.android.holders.Currency
import ro.calmero.android.utils.DateUtils
import ro.calmero.android.utils.PriceUiBuilder
import ro.calmero.android.utils.getCurrencyDisplayName

data class WalletInstallmentLayout(
    val type: CheckoutPaymentType,
    val title: String? = null,
    val promo: CheckoutPaymentLayout.Promo? = null,
    val labelText: String? = null,

    // first installment date for BNPL, otherwise the "starting with ... / month" amount
    val installmentsValues: CharSequence? = null
) : Serializable {

    companion object {

        /**
         * Output pattern for the BNPL due date: the day number followed by the full month name.
         */
        private const val WALLET_DATE_FORMAT = "dd MMMM"

        fun create(
            walletMethod: ProductWalletPaymentMethod,
            currency: Currency?
        ): WalletInstallmentLayout? {

            // A null type makes run skip the constructor, so create returns null.
            return walletMethod.toCheckoutPaymentType()?.run {
                WalletInstallmentLayout(
                    type = this,
                    title = walletMethod.layout?.title,
                    promo = walletMethod.promo.toCheckoutPaymentPromo(),
                    labelText = walletMethod.layout?.labelText,
                    installmentsValues = when (this) {
                        // Both BNPL variants show only the date of the first installment. If the
                        // list is empty or that entry has no date, installmentsValues stays null.
                        CheckoutPaymentType.RevolvingBnpl,
                        CheckoutPaymentType.Bnpl2 -> {
                            walletMethod.installmentLayout.firstOrNull()?.date?.let {
                                // The raw date is parsed as an ISO-style timestamp with a zone
                                // offset and re-rendered in the app locale.
                                val formattedDate = DateUtils.getFormattedDate(
                                    it,
                                    "yyyy-MM-dd'T'HH:mm:ssZ",
                                    WALLET_DATE_FORMAT,
                                    DateUtils.getAppLocale()
                                )
                                // Produces the label, a space, and then the date tinted with the
                                // wallet colour.
                                SpannableStringBuilder()
                                    .append(Pocket.getString(R.string.bnpl_installment_info_label))
                                    .append(" ")
                                    .append(
                                        SpannableString(formattedDate)
                                            .getColored(Pocket.getColor(R.color.wallet))
                                    )
                            }
                        }
                        else -> {
                            // All other types use the amount of the last installment as the
                            // "starting with" figure, and an empty list leaves the line null.
                            walletMethod.installmentLayout.lastOrNull()?.let {
                                val formattedAmount = PriceUiBuilder.Builder(it.amount)
                                    .withCurrency(currency.getCurrencyDisplayName())
                                    .build()
                                // Produces the label, the coloured amount, " / " and the per-month
                                // label.
                                SpannableStringBuilder()
                                    .append(Pocket.getString(R.string.starting_with))
                                    .append(" ")
                                    .append(
                                        SpannableString(formattedAmount)
                                            .getColored(Pocket.getColor(R.color.wallet))
                                    )
                                    .append(" / ")
                                    .append(Pocket.getString(R.string.per_month_label))
                            }
                        }
                    }
                )
            }
        }
    }
}
