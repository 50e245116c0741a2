package ro.calmero.android.cleancode.product.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.holders.Url

/**
 * The shopping assistant of a category: the page it opens and the texts of its banner, shown off
 * (not yet used) or on.
 */
data class Configurator(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("is_visible")
    val isVisible: Boolean = false,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("url")
    val url: Url? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("off_title")
    val offTitle: String? = null,
    @SerializedName("on_title")
    val onTitle: String? = null,
    @SerializedName("off_cta")
    val offCta: String? = null
) : Serializable
