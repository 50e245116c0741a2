/*
 * Gson-mapped wallet revolving settings. A missing grouping flag reads as false, and a missing
 * budget notification reads as null.
 */
package ro.calmero.android.data_sdk.emagservice.wallet.remote.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WalletRevolvingRemoteEntity(
    @SerializedName("group_payment_methods")
    val groupPaymentMethods: Boolean = false,
    @SerializedName("budget_notification")
    val budgetNotification: WalletBudgetNotificationRemoteEntity? = null,
) : Serializable
