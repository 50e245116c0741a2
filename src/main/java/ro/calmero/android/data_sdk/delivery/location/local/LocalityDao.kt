/*
 * Room DAO for the locality table. LocationLocalDsImpl reads, replaces and flags its rows through
 * these four calls.
 */
package ro.calmero.android.data_sdk.delivery.location.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ro.calmero.android.data_sdk.delivery.location.local.data.LocalityLocalEntity

/**
 * Holds the locality list; at most one row is marked isFavorite.
 */
@Dao
interface LocalityDao {

    @Query("SELECT * FROM locality_table")
    suspend fun getAllLocalities(): List<LocalityLocalEntity>

    /**
     * LIMIT 1 returns null when no row is flagged.
     */
    @Query("SELECT * FROM locality_table WHERE isFavorite = 1 LIMIT 1")
    suspend fun getFavoriteLocality(): LocalityLocalEntity?

    @Insert(entity = LocalityLocalEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLocalities(items: List<LocalityLocalEntity>)

    /**
     * Unflags every row. LocationLocalDsImpl calls it before inserting the new favourite.
     */
    @Query("UPDATE locality_table SET isFavorite = 0")
    suspend fun clearFavoriteLocality()
}
