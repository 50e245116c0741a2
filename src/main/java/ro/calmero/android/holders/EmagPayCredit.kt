package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EmagPayCredit(
    @SerializedName("total")
    val total: Float = 0f,
    @SerializedName("available")
    val available: Float = 0f,
    @SerializedName("max_allowed")
    val maxAllowed: Float = 0f
) : Serializable
