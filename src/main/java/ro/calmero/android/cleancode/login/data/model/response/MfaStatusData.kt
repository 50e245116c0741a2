package ro.calmero.android.cleancode.login.data.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Whether the second factor (or the verified phone) is on, and the phone it uses.
 */
data class MfaStatusData(
    @SerializedName("is_active")
    val isActive: Boolean = false,
    @SerializedName("phone")
    val phone: String? = null
) : Serializable
