package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The unit a price per unit is given in, e.g. value 71 of unit "l".
 */
data class LegalUnit(
    @SerializedName("unit")
    val unit: String? = null,
    @SerializedName("value")
    val value: Int = 0
) : Serializable
