/*
 * Serializable revolving settings: a flag for grouping payment methods, false by default, and an
 * optional budget notification, null by default.
 */
package ro.calmero.android.data_sdk.emagservice.wallet.domain

import java.io.Serializable

data class ProductWalletRevolving (
  val groupPaymentMethods: Boolean = false,
  val budgetNotification: ProductWalletBudgetNotification? = null
) : Serializable
