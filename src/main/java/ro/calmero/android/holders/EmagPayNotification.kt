/*
 * A wallet notice kept in EmagPay's row under notification_ columns: a status flag and text.
 */
package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EmagPayNotification(
    @SerializedName("status")
    val status: Boolean = false,
    @SerializedName("text")
    val text: String? = null
) : Serializable
