package ro.calmero.android.cleancode.search.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import ro.calmero.android.cleancode.search.data.model.response.SearchEntity

/**
 * A search the user made, kept on the device; searching the same text again replaces the row and
 * moves it to the top.
 */
@Entity(tableName = "search_suggestions_table")
data class SearchSuggestionsEntity(
    @PrimaryKey
    val value: String,
    val deeplink: String? = null,
    val timestamp: Long = System.currentTimeMillis()
) {
    companion object {
        fun create(entity: SearchEntity) = SearchSuggestionsEntity(entity.value.orEmpty(), entity.deeplink)
    }
}
