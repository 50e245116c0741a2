package ro.calmero.android.cleancode.product.presentation.details._wallet.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Payment types of the installments shown in the wallet component, used for tracking.
 *
 * [lower] - type of the recommended installments, when they differ from the best installments
 *
 * [other] - type of the best installments
 */
data class InstallmentsDisplayed(
    @SerializedName("lower") val lower: String? = null,
    @SerializedName("other") val other: String? = null,
) : Serializable
