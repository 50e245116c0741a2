/*
 * Request body holding a list's name, serialised as "name"; it is used both to create and to
 * rename lists.
 */
package ro.calmero.android.cleancode.favorites.domain.model.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AddFavoriteListRequestBody(@SerializedName("name") val name: String) : Serializable
