package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The recycling fee that comes with some products: its label, its total and an explanation.
 */
data class RecycleWarranty(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("total")
    val total: Double? = null,
    @SerializedName("description")
    val description: String? = null
) : Serializable
