package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A colour sent by the server as its four channels, each 0 to 255.
 */
data class ARGB(
    @SerializedName("alpha")
    val alpha: Int = 255,
    @SerializedName("red")
    val red: Int = 0,
    @SerializedName("green")
    val green: Int = 0,
    @SerializedName("blue")
    val blue: Int = 0
) : Serializable
