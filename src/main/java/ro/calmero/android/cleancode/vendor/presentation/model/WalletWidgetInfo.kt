package ro.calmero.android.cleancode.vendor.presentation.model

import ro.calmero.android.holders.BudgetLayout
import ro.calmero.android.holders.EmagPay

/**
 * The wallet budget widget as a card shows it: icon, budget text, button text and where it leads.
 */
data class WalletWidgetInfo(
    val icon: String?,
    val description: String,
    val buttonText: String?,
    val link: String?
) {
    companion object {
        /**
         * Null when the card is off or the wallet has no budget text. The listing shows the wallet's budget
         * layout; other screens (isListing false) its budget widget.
         */
        fun create(emagPay: EmagPay?, isWalletBudgetCardEnabled: Boolean, isListing: Boolean = true): WalletWidgetInfo? {
            if (!isWalletBudgetCardEnabled) return null
            val layout: BudgetLayout = (if (isListing) emagPay?.budgetLayout else emagPay?.walletBudgetWidget) ?: return null
            val description = layout.budgetDescription?.takeIf { it.isNotBlank() } ?: return null
            return WalletWidgetInfo(
                icon = layout.icon,
                description = description,
                buttonText = layout.buttonText,
                link = layout.deeplink?.takeIf { it.isNotEmpty() } ?: layout.url
            )
        }
    }
}
