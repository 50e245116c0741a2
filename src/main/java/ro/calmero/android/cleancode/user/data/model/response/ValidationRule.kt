/*
 * One named password rule and whether it passed. A missing "valid" field reads as false.
 */
package ro.calmero.android.cleancode.user.data.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValidationRule(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("valid")
    val valid: Boolean = false): Serializable {
    companion object {
        private const val serialVersionUID = -7340167981170074347L
    }
}
