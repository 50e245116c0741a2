/*
 * Gson answer holding one page of favourite products under "data".
 */
package ro.calmero.android.cleancode.favorites.domain.model.response

import com.google.gson.annotations.SerializedName
import ro.calmero.android.responses.BaseResponseEmag

/** One page of the favourite products. */
class FavoritesListingResponse(
    @SerializedName("data") val data: FavoritesListingData? = null
) : BaseResponseEmag()

/**
 * items stays null when the JSON has no "items" key; callers read it with orEmpty.
 */
data class FavoritesListingData(@SerializedName("items") val items: List<ProductDetail>? = null)
