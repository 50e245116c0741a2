/*
 * Describes a layout's title, description, button text, icon, image URL and bold-theme flag, read
 * by Gson from snake_case keys; every field has a default, so any key may be absent.
 */
package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KycLayout(
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("button_text") val buttonText: String? = null,
        @SerializedName("icon") val icon: String? = null,
        @SerializedName("is_bold_theme") val isBoldTheme: Boolean = false,
        @SerializedName("image_url") val imageUrl: String? = null
) : Serializable
