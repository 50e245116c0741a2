/*
 * One benefit line in a KycDialog: an icon and its text, both nullable.
 */
package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KycDialogBenefit(
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("text")
    val text: String? = null
) : Serializable
