package ro.calmero.android.cleancode.login.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The texts of the phone validation screen that the server sends with a sign-in or sign-up
 * answer.
 */
data class MFALabels(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("send_sms")
    val sendSms: String? = null
) : Serializable
