/*
 * Serializable recommended payment method: a name, a list of installment layout items that
 * defaults to empty, and an optional layout, promo and provider, each null unless given.
 */
package ro.calmero.android.data_sdk.emagservice.wallet.domain

import java.io.Serializable

data class ProductWalletPaymentMethod (
    val name: String = "",
    val installmentLayout: List<ProductInstallmentLayoutItem> = listOf(),
    val layout: ProductInstallmentLayout? = null,
    val promo: ProductInstallmentLayoutPromo? = null,
    val provider: String? = null
) : Serializable
