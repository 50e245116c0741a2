/*
 * Room access to the favourite product key table: read every row, insert rows, delete chosen keys,
 * or clear the table.
 */
package ro.calmero.android.data_sdk.favorites.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FavoritesDao {

    @Query("SELECT * FROM favorite_pnk_table")
    suspend fun getAllPnks(): List<FavoritePnkLocalEntity>

    /**
     * REPLACE overwrites a key already stored, so repeated keys such as A, A, B end up as two
     * rows.
     */
    @Insert(entity = FavoritePnkLocalEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPnks(items: List<FavoritePnkLocalEntity>)

    @Query("DELETE FROM favorite_pnk_table WHERE pnk IN (:pnks)")
    suspend fun deletePnks(pnks: List<String>)

    @Query("DELETE FROM favorite_pnk_table")
    suspend fun deleteAllPnks()
}
