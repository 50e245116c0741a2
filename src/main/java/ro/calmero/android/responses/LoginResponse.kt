package ro.calmero.android.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.cleancode.login.data.model.MFADataEntity
import ro.calmero.android.cleancode.login.data.model.MFARecommendEntity

/**
 * The answer to an email login: success, or the second factor it waits for (code 409), and the
 * MFA or phone offer to show after it.
 */
class LoginResponse(
    @SerializedName("data")
    val data: Data = Data()
) : BaseResponseEmag() {

    data class Data(
        @SerializedName("success")
        val isSuccess: Boolean = false,
        @SerializedName("force_reset_password")
        private val forceResetPassword: Boolean = false,
        @SerializedName("mfa")
        val mfaData: MFADataEntity? = null,
        @SerializedName("extra_data")
        val mfaOptinExtraData: MFARecommendEntity? = null
    ) : Serializable {
        fun shouldForceResetPassword(): Boolean = forceResetPassword
    }
}
