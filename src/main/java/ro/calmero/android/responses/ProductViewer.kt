/*
 * Serializable holder for a viewer count read from user_count, with a Kotlin default of 0 and a
 * fixed serialVersionUID.
 */
package ro.calmero.android.responses

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductViewer(
    @SerializedName("user_count")
    val userCount: Int = 0
) : Serializable {
    companion object {
        private const val serialVersionUID = -3923969447145383713L
    }
}
