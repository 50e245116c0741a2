/*
 * Room DAO over postal_code_table: reads all rows or one favorite, bulk-inserts rows replacing any
 * that conflict, and resets every favorite flag in one update. Clearing has to come before
 * inserting a newly favorite row, or two rows end up flagged.
 */
package ro.calmero.android.data_sdk.delivery.location.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ro.calmero.android.data_sdk.delivery.location.local.data.PostalCodeLocalEntity

/**
 * Holds the postal code list; at most one row is marked isFavorite.
 */
@Dao
interface PostalCodeDao {

    @Query("SELECT * FROM postal_code_table")
    suspend fun getAllPostalCodes(): List<PostalCodeLocalEntity>

    /**
     * With no flagged row the result is null.
     */
    @Query("SELECT * FROM postal_code_table WHERE isFavorite = 1 LIMIT 1")
    suspend fun getFavoritePostalCode(): PostalCodeLocalEntity?

    @Insert(entity = PostalCodeLocalEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPostalCodes(items: List<PostalCodeLocalEntity>)

    @Query("UPDATE postal_code_table SET isFavorite = 0")
    suspend fun clearFavoritePostalCode()
}
