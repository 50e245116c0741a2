/*
 * Serializable wallet data: an optional layout, null by default, and a list of recommended payment
 * methods, empty by default.
 */
package ro.calmero.android.data_sdk.emagservice.wallet.domain

import java.io.Serializable

data class ProductWallet (
    val layout: ProductWalletLayout? = null,
    val recommendedPaymentMethods: List<ProductWalletPaymentMethod> = listOf()
) : Serializable
