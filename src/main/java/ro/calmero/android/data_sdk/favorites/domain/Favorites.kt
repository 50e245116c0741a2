package ro.calmero.android.data_sdk.favorites.domain

import com.google.gson.annotations.SerializedName

/**
 * The user's lists, or the keys of every favourite product, under data.items.
 */
data class Favorites(
    @SerializedName("data") val data: FavoritesData? = null,
)
