/*
 * Body of the add and remove calls: the part number keys, sent as "products".
 */
package ro.calmero.android.cleancode.favorites.domain.model.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AddRemoveProductsToFavoritesRequestBody(@SerializedName("products") val products: List<String>) : Serializable
