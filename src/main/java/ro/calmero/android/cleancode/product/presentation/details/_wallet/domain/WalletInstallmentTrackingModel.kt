/*
 * Holds the tracking data for wallet installments. Each field is optional, defaults to null, and
 * serializes through Gson under the snake_case key given by its SerializedName.
 */
package ro.calmero.android.cleancode.product.presentation.details._wallet.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WalletInstallmentTrackingModel(

    @SerializedName("installments_displayed") val installmentsDisplayed: InstallmentsDisplayed? = null,

    @SerializedName("has_saved_card") val hasSavedCard: Boolean? = null,
    @SerializedName("budget_limit") val budgetLimit: Int? = null,
    @SerializedName("slice_it_available") val sliceItAvailable: Int? = null,
) : Serializable
