/*
 * A label on a product: its name, a path and an address, each null when the answer lacks it.
 */
package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductLabel(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("path")
    val path: Path? = null,
    @SerializedName("url")
    val url: Url? = null
) : Serializable
