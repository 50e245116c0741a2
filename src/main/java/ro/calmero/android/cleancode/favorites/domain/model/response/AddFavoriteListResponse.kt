package ro.calmero.android.cleancode.favorites.domain.model.response

import com.google.gson.annotations.SerializedName
import ro.calmero.android.responses.BaseResponseEmag

/** One favourite list, as the server holds it after the call. */
class AddFavoriteListResponse(@SerializedName("data") val data: FavoriteEntity? = null) : BaseResponseEmag()
