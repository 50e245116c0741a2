/*
 * Serializable promo entry holding a label and text, both defaulting to empty strings.
 */
package ro.calmero.android.data_sdk.emagservice.wallet.domain

import java.io.Serializable

data class ProductInstallmentLayoutPromo (
  val label: String = "",
  val text: String = ""
) : Serializable
