/*
 * Room DAO over form_field_table, filtered by form type, with reads ordered by stored position.
 */
package ro.calmero.android.data_sdk.user.formfield.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ro.calmero.android.data_sdk.user.formfield.local.data.FormFieldLocalEntity

@Dao
interface FormFieldDao {

    @Query("SELECT * FROM form_field_table WHERE formType = :formType ORDER BY position")
    suspend fun getFormFields(formType: String): List<FormFieldLocalEntity>

    @Insert(entity = FormFieldLocalEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFormFields(items: List<FormFieldLocalEntity>)

    @Query("DELETE FROM form_field_table WHERE formType = :formType")
    suspend fun deleteFormFields(formType: String)

    @Query("DELETE FROM form_field_table")
    suspend fun deleteAllFormFields()

    /**
     * Deletes and then inserts in one transaction, so readers never see a form type half replaced
     * and a failed insert keeps the old rows. An empty list leaves that form type with no rows.
     */
    @Transaction
    suspend fun setFormFields(formType: String, items: List<FormFieldLocalEntity>) {
        deleteFormFields(formType)
        insertFormFields(items)
    }
}
