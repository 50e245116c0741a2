/*
 * Gson model for a social login reply, with the payload under "data". The payload carries the
 * success flag, email, MFA data, MFA opt-in flag and its extra data, translated labels, and the
 * phone-validation and registration flags. Every constructor parameter has a default, so missing
 * JSON fields read as false or null.
 */
package ro.calmero.android.cleancode.user.data.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.cleancode.login.data.model.MFADataEntity
import ro.calmero.android.cleancode.login.data.model.MFALabels
import ro.calmero.android.cleancode.login.data.model.MFARecommendEntity
import ro.calmero.android.responses.BaseResponseEmag

data class SocialLoginResponse (
    @SerializedName("data")
    val data: Data? = null,
) : BaseResponseEmag() {

    data class Data (

        @SerializedName("success")
        val isSuccessful: Boolean = false,

        @SerializedName("email")
        val email: String? = null,

        @SerializedName("mfa")
        val mfaData: MFADataEntity? = null,

        @SerializedName("mfa_opt_in")
        val isMfaOptin: Boolean = false,

        @SerializedName("extra_data")
        val mfaOptinExtraData: MFARecommendEntity? = null,

        @SerializedName("translations")
        val translations: MFALabels? = null,

        @SerializedName("show_phone_validation")
        val showPhoneValidation: Boolean = false,

        @SerializedName("is_registered")
        val isRegistered: Boolean = false

    ) : Serializable {
        companion object {
            /**
             * A fixed serialVersionUID keeps the serialized form stable instead of letting Java
             * compute one from the class shape.
             */
            private const val serialVersionUID = -8330892700247273620L
        }
    }

    companion object {
        private const val serialVersionUID = 4140435217639600208L
    }
}
