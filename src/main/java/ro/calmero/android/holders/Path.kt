/*
 * Holds one path string, read by Gson from the "path" key and null when that key is missing.
 */
package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Path(
    @SerializedName("path")
    val path: String? = null
) : Serializable
