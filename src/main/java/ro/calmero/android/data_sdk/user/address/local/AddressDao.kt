/*
 * Room access to address_table: reads return rows sorted by id, once or as a flow, and writes
 * insert with replacement or clear the table.
 */
package ro.calmero.android.data_sdk.user.address.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import ro.calmero.android.data_sdk.user.address.local.data.AddressLocalEntity

@Dao
interface AddressDao {

    @Query("SELECT * FROM address_table ORDER BY id")
    fun getAddressesFlow(): Flow<List<AddressLocalEntity>>

    @Query("SELECT * FROM address_table ORDER BY id")
    suspend fun getAddresses(): List<AddressLocalEntity>

    /**
     * A row whose id is already stored is overwritten instead of raising a conflict.
     */
    @Insert(entity = AddressLocalEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAddresses(items: List<AddressLocalEntity>)

    @Query("DELETE FROM address_table")
    suspend fun deleteAllAddresses()

    /**
     * Replaces the stored list in one transaction, so observers never see it half written.
     */
    @Transaction
    suspend fun setAllAddresses(items: List<AddressLocalEntity>) {
        // Deleting first drops rows absent from the new list; an empty list leaves the table
        // empty.
        deleteAllAddresses()
        insertAddresses(items)
    }
}
