package ro.calmero.android.cleancode.inappnotification.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The notice shown on an offer that may be paid later or in installments (Slice it, BNPL).
 */
data class InstallmentsNotification(
    @SerializedName("status")
    val status: Boolean = false,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("button_text")
    val buttonText: String? = null,
    @SerializedName("button_deeplink")
    val buttonDeeplink: String? = null
) : Serializable
