/*
 * Room data access for the pickup point table that reads the favorite row, inserts or overwrites a
 * row by primary key, and empties the table.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PickupPointDao {

    // The favorite pickup point is always stored under id 1
    @Query("SELECT * FROM pickup_point_table WHERE id = 1")
    suspend fun getFavoritePickupPoint(): PickupPointLocalEntity?

    @Insert(entity = PickupPointLocalEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPickupPoint(pickupPoint: PickupPointLocalEntity): Long

    /**
     * Removes every stored row, including the favorite.
     */
    @Query("DELETE FROM pickup_point_table")
    suspend fun deleteAllPickupPoints()

}
