package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A colour as the shop sends it, one 0..255 channel a field.
 */
data class ARGB(
    @SerializedName("alpha")
    val alpha: Int = 255,
    @SerializedName("red")
    val red: Int = 0,
    @SerializedName("green")
    val green: Int = 0,
    @SerializedName("blue")
    val blue: Int = 0,
) : Serializable
