/*
 * Serializable budget notification holding a label and description, each defaulting to an empty
 * string.
 */
package ro.calmero.android.data_sdk.emagservice.wallet.domain

import java.io.Serializable

data class ProductWalletBudgetNotification (
  val label: String = "",
  val description: String = ""
) : Serializable
