/*
 * Gson-readable label holding the JSON "text" field; null when absent.
 */
package ro.calmero.android.cleancode.inappnotification.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Badge(
    @SerializedName("text") val text: String? = null
) : Serializable
