/*
 * Builds the product-page wallet item from the product's wallet data and offer. create takes the
 * first and last recommended payment methods as the recommended and best installment layouts,
 * decides whether to keep the wallet widget, and serializes tracking data into a JSON string. It
 * returns an item only when at least one layout exists and the offer has no unfair price;
 * otherwise it returns null.
 */
package ro.calmero.android.cleancode.product.presentation.details._wallet.domain

import java.io.Serializable
import ro.calmero.android.cleancode._common.extensions.hasUnfairPrice
import ro.calmero.android.cleancode._common.extensions.toJson
import ro.calmero.android.cleancode.home.data.model.TrackableItem
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.vendor.presentation.model.WalletWidgetInfo
import ro.calmero.android.data_sdk.emagservice.wallet.domain.ProductWallet
import ro.calmero.android.holders.EmagPay
import ro.calmero.android.holders.Offer

data class ProductDetailsItemWallet(val recommendedWalletInstallment: WalletInstallmentLayout? = null,
                                    val bestWalletInstallment: WalletInstallmentLayout? = null,
                                    val walletWidgetInfo: WalletWidgetInfo? = null,
                                    val sortId: String? = null,
                                    val offerId: String? = null,
                                    val trackingModel: String) : TrackableItem(), DisplayableProductDetailsItem, Serializable {
    /**
     * Falls back to "wallet" when no sortId is given.
     */
    override val SORT_ID = sortId ?: "wallet"

    companion object {
        fun create(productWalletData: ProductWallet?,
                   offer: Offer,
                   emagPay: EmagPay?,
                   isWalletBudgetCardEnabled: Boolean): ProductDetailsItemWallet? {
            if (productWalletData == null) return null
            // With a single method, first and last are the same element, so both layouts come from
            // it, and the recommended one is dropped below because their types match.
            val recommendedWalletInstallmentLayout = productWalletData.recommendedPaymentMethods.firstOrNull()?.let {
                WalletInstallmentLayout.create(walletMethod = it, currency = offer.price?.currency)
            }

            val bestWalletInstallmentLayout = productWalletData.recommendedPaymentMethods.lastOrNull()?.let {
                WalletInstallmentLayout.create(walletMethod = it, currency = offer.price?.currency)
            }

            // An empty method list leaves both layouts null, which makes create return null at the
            // end.
            val shouldShowWalletImportantComponent = recommendedWalletInstallmentLayout != null || bestWalletInstallmentLayout != null
            // The widget is kept only when the budget card is enabled, some installment is shown
            // and emagPay has no walletKycWidget; otherwise it is null.
            val walletWidgetInfo = WalletWidgetInfo.create(emagPay, isWalletBudgetCardEnabled, false)?.takeIf {
                isWalletBudgetCardEnabled && shouldShowWalletImportantComponent && emagPay?.walletKycWidget == null
            }

            val trackingModel = productWalletData.let {
                WalletInstallmentTrackingModel(
                        installmentsDisplayed = InstallmentsDisplayed(
                                lower = recommendedWalletInstallmentLayout?.takeIf {
                                    it.type != bestWalletInstallmentLayout?.type
                                }?.type?.apiValue,
                                other = bestWalletInstallmentLayout?.type?.apiValue),
                        hasSavedCard = emagPay?.hasSavedCard,
                        sliceItAvailable = emagPay?.emagPayCredit?.sliceItAvailable?.toInt()
                )
            }

            // recommendedWalletInstallment follows the same rule as lower, so a repeated type is
            // shown once, as the best installment.
            return ProductDetailsItemWallet(
                    recommendedWalletInstallment = recommendedWalletInstallmentLayout.takeIf { it?.type != bestWalletInstallmentLayout?.type },
                    bestWalletInstallment = bestWalletInstallmentLayout,
                    walletWidgetInfo = walletWidgetInfo,
                    offerId = offer.id.toString(),
                    trackingModel = trackingModel.toJson()
            ).takeIf { shouldShowWalletImportantComponent && !offer.hasUnfairPrice() }
        }
    }
}
