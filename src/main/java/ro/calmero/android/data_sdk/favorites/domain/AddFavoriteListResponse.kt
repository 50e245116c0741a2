package ro.calmero.android.data_sdk.favorites.domain

import com.google.gson.annotations.SerializedName

/**
 * One favourite list, as the server holds it after the call.
 */
data class AddFavoriteListResponse(
    @SerializedName("data") val data: FavoritesItem? = null,
)
