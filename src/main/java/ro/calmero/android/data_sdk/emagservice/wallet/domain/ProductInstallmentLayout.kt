/*
 * Installment summary model. Every field has a default, so it can be built empty, and Serializable
 * allows Java serialization.
 */
package ro.calmero.android.data_sdk.emagservice.wallet.domain

import java.io.Serializable

data class ProductInstallmentLayout(
    val title: String = "",
    val description: String = "",
    val labelText: String = "",
    val widgetText: String = "",
    val amount: Double = 0.0,
) : Serializable
