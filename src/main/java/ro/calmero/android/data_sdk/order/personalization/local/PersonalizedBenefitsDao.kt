/*
 * Gives Room access to the personalization table. Reads return a single row, and a bulk write
 * replaces the whole table in one transaction. Both single-row and list inserts overwrite any row
 * they conflict with.
 */
package ro.calmero.android.data_sdk.order.personalization.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import ro.calmero.android.data_sdk.order.personalization.local.data.PersonalizedBenefitsLocalEntity

@Dao
interface PersonalizedBenefitsDao {

    /**
     * The query has no ORDER BY, so when several rows are stored it does not fix which one comes
     * back.
     */
    @Query("SELECT * FROM $PERSONALIZATION_TABLE_NAME LIMIT 1")
    suspend fun getPersonalizedBenefits(): PersonalizedBenefitsLocalEntity

    @Query("DELETE FROM $PERSONALIZATION_TABLE_NAME")
    suspend fun deleteAllPersonalizedBenefits()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllPersonalizedBenefits(personalizations: List<PersonalizedBenefitsLocalEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPersonalizedBenefit(personalization: PersonalizedBenefitsLocalEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updatePersonalizedBenefit(personalization: PersonalizedBenefitsLocalEntity)

    @Delete
    suspend fun deletePersonalizedBenefit(personalization: PersonalizedBenefitsLocalEntity)

    /**
     * Room runs the delete and the insert as one transaction. A failed insert therefore undoes the
     * delete, and readers never see the table emptied partway through.
     */
    @Transaction
    suspend fun setAllPersonalizedBenefits(personalizations: List<PersonalizedBenefitsLocalEntity>) {
        deleteAllPersonalizedBenefits()
        insertAllPersonalizedBenefits(personalizations)
    }
}
