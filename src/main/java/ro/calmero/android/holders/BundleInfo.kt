package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How a cart line is put together: a bundle of several products, or one product sold as a pack of
 * several pieces (the multiplier).
 */
data class BundleInfo(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("has_bundle")
    val hasBundle: Boolean = false,
    @SerializedName("has_multiplier")
    val hasMultiplier: Boolean = false,
    @SerializedName("multiplier")
    val multiplier: Int = 1,
    @SerializedName("package_id")
    val packageId: String? = null
) : Serializable
