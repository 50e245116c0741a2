/*
 * Room access to company_table: reads return rows sorted by id, once or as a flow, and writes
 * insert with replacement or clear the table.
 */
package ro.calmero.android.data_sdk.user.company.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import ro.calmero.android.data_sdk.user.company.local.data.CompanyLocalEntity

@Dao
interface CompanyDao {

    @Query("SELECT * FROM company_table ORDER BY id")
    fun getCompaniesFlow(): Flow<List<CompanyLocalEntity>>

    @Query("SELECT * FROM company_table ORDER BY id")
    suspend fun getCompanies(): List<CompanyLocalEntity>

    /**
     * A row whose id is already stored is overwritten instead of raising a conflict.
     */
    @Insert(entity = CompanyLocalEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCompanies(items: List<CompanyLocalEntity>)

    @Query("DELETE FROM company_table")
    suspend fun deleteAllCompanies()

    /**
     * Replaces the stored list in one transaction, so observers never see it half written.
     */
    @Transaction
    suspend fun setAllCompanies(items: List<CompanyLocalEntity>) {
        // Deleting first drops rows absent from the new list; an empty list leaves the table
        // empty.
        deleteAllCompanies()
        insertCompanies(items)
    }
}
