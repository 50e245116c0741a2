package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The currency of a price, by its name as shown (e.g. "Lei").
 */
data class Currency(
    @SerializedName("name")
    val name: String? = null,
) : Serializable
