/*
 * A department identified only by its id, null when omitted.
 */
package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Department(
    @SerializedName("id")
    val id: Int? = null
) : Serializable
