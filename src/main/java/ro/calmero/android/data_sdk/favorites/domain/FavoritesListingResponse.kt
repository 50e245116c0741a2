package ro.calmero.android.data_sdk.favorites.domain

import com.google.gson.annotations.SerializedName

/**
 * One page of favourite products.
 */
data class FavoritesListingResponse(
    @SerializedName("data") val data: FavoritesData? = null,
)
