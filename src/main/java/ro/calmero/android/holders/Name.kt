package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A name as stored and as shown; display is the form to show.
 */
data class Name(
    @SerializedName("default")
    val default: String? = null,
    @SerializedName("display")
    val display: String? = null,
) : Serializable
