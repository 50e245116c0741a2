package ro.calmero.android.data_sdk.favorites.domain

import com.google.gson.annotations.SerializedName

/**
 * A favourite list (id, name, hash, products) or a favourite product (pnk).
 */
data class FavoritesItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("hash") val hash: String? = null,
    @SerializedName("is_default") val isDefault: Boolean = false,
    @SerializedName("products_count") val productsCount: Int = 0,
    @SerializedName("products") val products: List<String>? = null,
    @SerializedName("pnk") val pnk: String = "",
)
