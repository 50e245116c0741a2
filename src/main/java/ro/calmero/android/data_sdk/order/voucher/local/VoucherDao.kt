/*
 * Room access to voucher_table and voucher_extra_info_table, where extra info rows point at a
 * voucher through voucherId. Besides plain inserts, queries and deletes, it has @Transaction
 * methods that clear and refill one table or both. Another @Transaction method upserts one voucher
 * and swaps its extra info. Each of these runs as a single database transaction, so its deletes
 * and inserts commit together or not at all.
 */
package ro.calmero.android.data_sdk.order.voucher.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import ro.calmero.android.data_sdk.order.voucher.local.data.VoucherExtraInfoLocalEntity
import ro.calmero.android.data_sdk.order.voucher.local.data.VoucherLocalEntity
import ro.calmero.android.data_sdk.order.voucher.local.data.VoucherLocalEntityWithExtraInfo

@Dao
interface VoucherDao {

    /**
     * Returns the new row id, or -1 when a voucher with this id is already stored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertVoucher(voucher: VoucherLocalEntity): Long

    /**
     * IGNORE keeps the first row when ids repeat, whether against stored rows or within the same
     * list.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllVouchers(vouchers: List<VoucherLocalEntity>)

    /**
     * Default ABORT strategy: a conflicting row makes the insert throw.
     */
    @Insert
    suspend fun insertExtraInfo(extraInfo: VoucherExtraInfoLocalEntity)

    @Insert
    suspend fun insertAllExtraInfo(extraInfo: List<VoucherExtraInfoLocalEntity>)

    @Delete
    suspend fun deleteVoucher(voucher: VoucherLocalEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateVoucher(voucher: VoucherLocalEntity)

    @Transaction
    suspend fun setAllVouchers(vouchers: List<VoucherLocalEntity>) {
        // Deleting first drops vouchers missing from the new list. Extra info rows are left
        // untouched.
        deleteAllVouchers()
        insertAllVouchers(vouchers)
    }

    @Transaction
    suspend fun setAllExtraInfo(extraInfo: List<VoucherExtraInfoLocalEntity>) {
        // Clears every extra info row, not only those of the listed vouchers.
        deleteAllExtraInfo()
        insertAllExtraInfo(extraInfo)
    }

    /**
     * Stores the voucher, or updates it when it is already there, and replaces its extra info.
     */
    @Transaction
    suspend fun setVoucherWithExtraInfo(voucherLocalEntityWithExtraInfo: VoucherLocalEntityWithExtraInfo) {
        val voucher = voucherLocalEntityWithExtraInfo.voucher
        // insertVoucher gives -1 only for an id already stored, and only that case falls through
        // to updateVoucher. For example, saving voucher 7 twice inserts it the first time and
        // updates it the second.
        if (insertVoucher(voucher) == -1L) updateVoucher(voucher)
        // Old extra info is removed first; since new rows take fresh ids, repeated saves would
        // otherwise pile up copies.
        deleteExtraInfoForVoucher(voucher.id)
        insertAllExtraInfo(voucherLocalEntityWithExtraInfo.extraInfo)
    }

    @Transaction
    suspend fun setAllVouchersWithExtraInfo(vouchersWithExtraInfo: List<VoucherLocalEntityWithExtraInfo>) {
        // Extra info is deleted before vouchers. With the inserts, both tables end up matching
        // exactly the given list, and an empty list leaves both empty.
        deleteAllExtraInfo()
        deleteAllVouchers()
        insertAllVouchers(vouchersWithExtraInfo.map { it.voucher })
        insertAllExtraInfo(vouchersWithExtraInfo.flatMap { it.extraInfo })
    }

    @Query("SELECT * FROM voucher_table")
    suspend fun getAllVouchers(): List<VoucherLocalEntity>

    @Query("SELECT * FROM voucher_table WHERE id = :voucherId")
    suspend fun getVoucher(voucherId: Int): VoucherLocalEntity

    /**
     * No ORDER BY, so rows come back in whatever order the table yields.
     */
    @Query("SELECT * FROM voucher_extra_info_table WHERE voucherId = :voucherId")
    suspend fun getExtraInfoForVoucher(voucherId: Int): List<VoucherExtraInfoLocalEntity>

    @Transaction
    @Query("SELECT * FROM voucher_table")
    suspend fun getAllVouchersWithExtraInfo(): List<VoucherLocalEntityWithExtraInfo>

    @Transaction
    @Query("SELECT * FROM voucher_table WHERE id = :voucherId")
    suspend fun getVoucherWithExtraInfoById(voucherId: Int): VoucherLocalEntityWithExtraInfo

    /**
     * Leaves extra info rows in place; the callers that clear everything delete those too.
     */
    @Query("DELETE FROM voucher_table")
    suspend fun deleteAllVouchers()

    @Query("DELETE FROM voucher_extra_info_table")
    suspend fun deleteAllExtraInfo()

    /**
     * Used by setVoucherWithExtraInfo to drop a voucher's old rows before inserting the new ones.
     */
    @Query("DELETE FROM voucher_extra_info_table WHERE voucherId = :voucherId")
    suspend fun deleteExtraInfoForVoucher(voucherId: Int)
}
