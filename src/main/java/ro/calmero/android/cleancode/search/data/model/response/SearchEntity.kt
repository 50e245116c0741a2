package ro.calmero.android.cleancode.search.data.model.response

import com.google.gson.annotations.SerializedName
import ro.calmero.android.cleancode.search.data.model.SearchSuggestionsEntity

/**
 * One search suggestion as the server sends it: the text and the link that opens its results.
 */
data class SearchEntity(
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("deeplink")
    val deeplink: String? = null,
    @SerializedName("is_shopping_assistant")
    val isShoppingAssistant: Boolean = false
) {
    companion object {
        fun create(entity: SearchSuggestionsEntity) = SearchEntity(entity.value, entity.deeplink)
    }
}
