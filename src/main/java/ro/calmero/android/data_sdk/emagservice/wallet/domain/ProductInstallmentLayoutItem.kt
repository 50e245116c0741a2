/*
 * Single installment entry. Its defaults match the mapper's fallbacks of empty strings and 0.0,
 * and it is Serializable.
 */
package ro.calmero.android.data_sdk.emagservice.wallet.domain

import java.io.Serializable

data class ProductInstallmentLayoutItem(
    val title: String = "",
    val subtitle: String = "",
    val date: String = "",
    val description: String = "",
    val amount: Double = 0.0,
) : Serializable
