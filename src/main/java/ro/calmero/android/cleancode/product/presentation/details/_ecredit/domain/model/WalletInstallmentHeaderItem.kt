/*
 * Builds a displayable header item from a wallet installment's layout title and description.
 */
package ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model

import ro.calmero.android.cleancode.wallet.data.model.WalletInstallment

data class WalletInstallmentHeaderItem(
    val title: String,
    val subTitle: String
) : DisplayableEcreditItem {
    companion object {
        /**
         * Returns null only when the installment itself is null; a missing layout, title or
         * description gives empty strings instead.
         */
        fun create(item: WalletInstallment?): WalletInstallmentHeaderItem? {
            return item?.let {
                WalletInstallmentHeaderItem(
                    title = it.layout?.title ?: "",
                    subTitle = it.layout?.description ?: ""
                )
            }
        }
    }
}
