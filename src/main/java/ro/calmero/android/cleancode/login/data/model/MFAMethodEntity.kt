package ro.calmero.android.cleancode.login.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One way of receiving the login code (email, SMS, push) as the server lists it.
 */
data class MFAMethodEntity(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("display")
    val display: String? = null,
    @SerializedName("is_selected")
    val isSelected: Boolean? = null,
    @SerializedName("translations")
    val methodLabels: MFAMethodLabels? = null,
    @SerializedName("verification_code_id")
    val verificationCodeId: Int? = null
) : Serializable
