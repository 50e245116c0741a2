/*
 * Serializable wallet layout with title and description text, both empty by default, and optional
 * revolving settings, null by default.
 */
package ro.calmero.android.data_sdk.emagservice.wallet.domain

import java.io.Serializable

data class ProductWalletLayout (
    val title: String = "",
    val description: String = "",
    val revolving: ProductWalletRevolving? = null
) : Serializable
