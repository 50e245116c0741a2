/*
 * Room DAO for story_table: reads all rows ordered by position, inserts in bulk, and deletes
 * everything.
 */
package ro.calmero.android.data_sdk.navigation.story.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StoryDao {

    @Query("SELECT * FROM story_table ORDER BY position")
    suspend fun getAllStories(): List<StoryLocalEntity>

    /**
     * With REPLACE, a row with an existing id is overwritten, so if two stories share id 5 the
     * later one's row remains.
     */
    @Insert(entity = StoryLocalEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStories(items: List<StoryLocalEntity>)

    @Query("DELETE FROM story_table")
    suspend fun deleteAllStories()
}
