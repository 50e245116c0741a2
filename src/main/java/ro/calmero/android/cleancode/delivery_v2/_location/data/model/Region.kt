/*
 * Gson model of a region: its numeric id and name.
 */
package ro.calmero.android.cleancode.delivery_v2._location.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Region(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
) : Serializable
