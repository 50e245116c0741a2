/*
 * A dialog's title, description, button text and url with its benefits; benefit defaults to an
 * empty list and may hold null entries.
 */
package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KycDialog(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("button_text")
    val buttonText: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("benefit")
    val benefit: List<KycDialogBenefit?> = emptyList()
) : Serializable
