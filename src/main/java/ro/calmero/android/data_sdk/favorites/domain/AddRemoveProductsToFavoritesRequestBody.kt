package ro.calmero.android.data_sdk.favorites.domain

import com.google.gson.annotations.SerializedName

/**
 * The part number keys sent to the server; the list id travels beside them.
 */
data class AddRemoveProductsToFavoritesRequestBody(
    @SerializedName("products") val products: List<String>,
    @SerializedName("list_id") val listId: String? = null,
)
