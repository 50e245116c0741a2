/*
 * Gson model of the progress bar amounts as doubles; a missing key leaves 0.0.
 */
package ro.calmero.android.cleancode.vouchers.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Remaining is read as sent and is not computed from threshold and completed.
 */
data class VoucherProgressBarState(
    @SerializedName("threshold")
    val threshold: Double = 0.0,
    @SerializedName("completed")
    val completed: Double = 0.0,
    @SerializedName("remaining")
    val remaining: Double = 0.0
) : Serializable
