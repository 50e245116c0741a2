package ro.calmero.android.data_sdk.favorites.domain

import com.google.gson.annotations.SerializedName

/**
 * count is the total behind a page of items.
 */
data class FavoritesData(
    @SerializedName("items") val items: List<FavoritesItem> = emptyList(),
    @SerializedName("count") val count: Int = 0,
)
