/*
 * Room DAO over region_table: reads all rows or one favorite, bulk-inserts rows replacing any that
 * conflict, and resets isFavorite on every row. Calling clearFavoriteRegion before inserting a new
 * favorite keeps only that row flagged.
 */
package ro.calmero.android.data_sdk.delivery.location.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ro.calmero.android.data_sdk.delivery.location.local.data.RegionLocalEntity

/**
 * Holds the region list; at most one row is marked isFavorite.
 */
@Dao
interface RegionDao {

    @Query("SELECT * FROM region_table")
    suspend fun getAllRegions(): List<RegionLocalEntity>

    /**
     * With no flagged row the result is null.
     */
    @Query("SELECT * FROM region_table WHERE isFavorite = 1 LIMIT 1")
    suspend fun getFavoriteRegion(): RegionLocalEntity?

    @Insert(entity = RegionLocalEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRegions(items: List<RegionLocalEntity>)

    @Query("UPDATE region_table SET isFavorite = 0")
    suspend fun clearFavoriteRegion()
}
