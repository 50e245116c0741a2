package ro.calmero.android.cleancode.favorites.domain.model.response

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Type

/**
 * The part number keys of the user's favourite products. The server lists each product as an object with its "pnk"
 * (as data_sdk's FavoritesItem reads the same answer); these callers keep the keys alone.
 */
data class FavoritesPnksData(@SerializedName("items") @JsonAdapter(PnkKeys::class) val items: List<String>? = null) : Serializable

internal class PnkKeys : JsonDeserializer<List<String>> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<String> =
        json.asJsonArray.map { it.asJsonObject["pnk"].asString }
}
