/*
 * Carries a notification's headline, body, button, image and colors, filled by Gson from
 * snake_case JSON keys; every constructor parameter has a default, so an instance can be built
 * with no arguments.
 */
package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The property isAllowedOnOrderPages reads the JSON key is_shown_on_order_pages, so a JSON rename
 * must change the annotation, not the property.
 */
data class ServicesWidgetNotification(

    @SerializedName("headline")
    val headline: String? = null,

    @SerializedName("body")
    val body: String? = null,

    @SerializedName("button_text")
    val buttonText: String? = null,

    @SerializedName("button_deeplink")
    val buttonDeeplink: String? = null,

    @SerializedName("image_url")
    val imageUrl: String? = null,

    @SerializedName("color")
    val color: ARGB? = null,

    @SerializedName("is_shown_on_order_pages")
    val isAllowedOnOrderPages: Boolean = false,

    @SerializedName("base_ref")
    val baseRef: String? = null,

    @SerializedName("background_color")
    val backgroundColor: ARGB? = null
) : Serializable {
    companion object {
        /**
         * A fixed ID keeps Java-serialized instances readable after compatible edits to this
         * class.
         */
        private const val serialVersionUID = 1441255818875377858L
    }
}
