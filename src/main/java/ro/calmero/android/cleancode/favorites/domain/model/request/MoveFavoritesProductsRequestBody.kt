/*
 * Body of a move: the target list's id as "to_list_id" and the moved products' keys as "products".
 */
package ro.calmero.android.cleancode.favorites.domain.model.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MoveFavoritesProductsRequestBody(
    @SerializedName("to_list_id") val toListId: String,
    @SerializedName("products") val products: List<String>
) : Serializable
