/*
 * Gson answer holding the user's favourite lists under "data", then "items".
 */
package ro.calmero.android.cleancode.favorites.domain.model.response

import com.google.gson.annotations.SerializedName
import ro.calmero.android.responses.BaseResponseEmag

/** The user's favourite lists. */
class FavoritesResponse(@SerializedName("data") val data: FavoritesListsData? = null) : BaseResponseEmag()

/**
 * items stays null when the JSON has no "items" key.
 */
data class FavoritesListsData(@SerializedName("items") val items: List<FavoriteEntity>? = null)
