/*
 * Gson answer that wraps the favourite products' part number keys, read from "data".
 */
package ro.calmero.android.cleancode.favorites.domain.model.response

import com.google.gson.annotations.SerializedName
import ro.calmero.android.responses.BaseResponseEmag

class FavoritesPnksResponse(@SerializedName("data") val data: FavoritesPnksData? = null) : BaseResponseEmag()
