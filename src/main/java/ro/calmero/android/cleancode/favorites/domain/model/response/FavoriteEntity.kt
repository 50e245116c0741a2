/*
 * Gson model of one favourite list as the server returns it; every field has a default, so a
 * missing key leaves null, zero or false-less null.
 */
package ro.calmero.android.cleancode.favorites.domain.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.holders.Url

/**
 * JSON "name" maps to title, "hash" to publicHash, "url" to publicUrl and "items" to products.
 */
data class FavoriteEntity(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val title: String? = null,
    @SerializedName("hash") val publicHash: String? = null,
    @SerializedName("position") val position: Int = 0,
    @SerializedName("products_count") val productsCount: Int = 0,
    @SerializedName("is_default") val isDefault: Boolean? = null,
    @SerializedName("url") val publicUrl: Url? = null,
    @SerializedName("is_public") val isPublic: Boolean? = null,
    @SerializedName("items") val products: List<ProductDetail>? = null
) : Serializable
