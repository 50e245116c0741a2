package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user's shop wallet: whether it is active, its credit and which pay-later options it offers.
 */
data class EmagPay(
    @SerializedName("credit_periods")
    val creditPeriods: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("is_active")
    val isActive: Boolean = false,
    @SerializedName("bnpl2")
    val bnpl2: Boolean = false,
    @SerializedName("slice")
    val slice: Boolean = false,
    @SerializedName("credit")
    val credit: EmagPayCredit? = null
) : Serializable
