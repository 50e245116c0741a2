package ro.calmero.android.cleancode.login.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The "extra_data" of a successful login or sign-up: whether the user is asked to turn on MFA
 * (type "mfa") or to verify the phone number (type "phone_validation"), with the texts to show.
 */
data class MFARecommendEntity(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null
) : Serializable

const val MFA_RECOMMEND_TYPE_MFA = "mfa"
const val MFA_RECOMMEND_TYPE_PHONE_VALIDATION = "phone_validation"

fun MFARecommendEntity.shouldOpenMfaFlow(): Boolean = type == MFA_RECOMMEND_TYPE_MFA

fun MFARecommendEntity.shouldOpenVerifiedFlow(): Boolean = type == MFA_RECOMMEND_TYPE_PHONE_VALIDATION
