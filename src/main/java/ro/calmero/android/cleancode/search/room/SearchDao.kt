/*
 * Room queries over the past-searches table: all rows newest first, insert-or-replace keyed by
 * text, and delete by text.
 */
package ro.calmero.android.cleancode.search.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ro.calmero.android.cleancode.search.data.model.SearchSuggestionsEntity

@Dao
interface SearchDao {

    @Query("SELECT * FROM search_suggestions_table ORDER BY timestamp DESC")
    fun getSearchSuggestions(): List<SearchSuggestionsEntity>

    /**
     * A repeated text replaces the old row, taking the new timestamp and deeplink.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: SearchSuggestionsEntity)

    @Query("DELETE FROM search_suggestions_table WHERE value = :value")
    fun delete(value: String)
}
