/*
 * Room DAO over emag_pay_table. insert and update both replace a row with the same id. selectFirst
 * errors instead of emitting when the table is empty, and the repository takes that as its cue to
 * ask the server.
 */
package ro.calmero.android.cleancode.user_v2.data.source.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single
import ro.calmero.android.holders.EmagPay

/**
 * The user's wallet information as last received, one row.
 */
@Dao
interface EmagPayDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(emagPay: EmagPay)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun update(emagPay: EmagPay)

    @Delete
    fun delete(emagPay: EmagPay)

    @Query("SELECT * FROM emag_pay_table LIMIT 1")
    fun selectFirst(): Single<EmagPay>

    @Query("DELETE FROM emag_pay_table")
    fun deleteAll()
}
