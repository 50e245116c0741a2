package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A name in its plain form and in the form shown to the user, e.g. "RON" and "Lei".
 */
data class Name(
    @SerializedName("default")
    val default: String? = null,
    @SerializedName("display")
    val display: String? = null
) : Serializable
