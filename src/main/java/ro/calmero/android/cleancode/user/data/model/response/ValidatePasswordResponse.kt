/*
 * Gson response wrapper whose "data" object is parsed into ValidationPasswordData. That field is
 * null when the key is absent.
 */
package ro.calmero.android.cleancode.user.data.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.responses.BaseResponseEmag

data class ValidatePasswordResponse (
        @SerializedName("data")
        val validationPasswordData: ValidationPasswordData? = null):BaseResponseEmag(), Serializable {
        companion object {
                private const val serialVersionUID = 7446155413480740648L
        }
}
