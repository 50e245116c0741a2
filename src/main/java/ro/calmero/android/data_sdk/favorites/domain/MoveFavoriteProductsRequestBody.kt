/*
 * Request body for moving products: target list id, product keys, and an optional source list id
 * that defaults to null.
 */
package ro.calmero.android.data_sdk.favorites.domain

import com.google.gson.annotations.SerializedName

data class MoveFavoriteProductsRequestBody(
    @SerializedName("to_list_id") val toListId: String,
    @SerializedName("products") val products: List<String>,
    @SerializedName("from_list_id") val fromListId: String? = null,
)
