/*
 * The answer to a request that sends a code to a phone; its Data holds the number used, and
 * MFAData.create builds a single-method MFAData from it.
 */
package ro.calmero.android.cleancode.login.data.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

import ro.calmero.android.responses.BaseResponseEmag

class SetMfaPhoneResponse(
    @SerializedName("data")
    val data: Data? = null
) : BaseResponseEmag() {

    /**
     * The phone number the code was sent to.
     */
    data class Data(
        @SerializedName("phone")
        val phone: String? = null
    ) : Serializable
}
