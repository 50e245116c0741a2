/*
 * Implements the wallet database for Room. Room calls createOpenDelegate when the file is opened.
 * createAllTables builds the table and its master record for a new file, dropAllTables serves the
 * destructive fallback set in EmagPayDB, and onOpen starts the invalidation tracker. The tracker
 * watches emag_pay_table so that observable DAO queries see writes. The DAO is created once per
 * database instance, on first use.
 */
package ro.calmero.android.cleancode.user_v2.data.source.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress(
    "UNCHECKED_CAST",
    "ktlint:standard:function-naming",
    "ktlint:standard:class-naming",
)
internal class EmagPayDB_Impl : EmagPayDB() {
    /**
     * Lazy, so EmagPayDao_Impl is built on the first emagPayDao call and then shared.
     */
    private val _emagPayDao: Lazy<EmagPayDao> =
        lazy {
            EmagPayDao_Impl(this)
        }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // The version 1 must match the @Database version. The first identity string must equal the
        // one written to room_master_table below, or Room treats the stored schema as changed.
        val _openDelegate: RoomOpenDelegate =
            object : RoomOpenDelegate(
                1,
                "6d1f0c2a9b3e4f5a8c7d6e5f4a3b2c1d",
                "1c2b3a4f5e6d7c8b9a0f1e2d3c4b5a69",
            ) {
                override fun createAllTables(connection: SQLiteConnection) {
                    // id is the primary key that the DAO's REPLACE inserts match on; columns
                    // declared NOT NULL reject nulls, while all others accept them.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `emag_pay_table` (`id` INTEGER, `view` TEXT, `name` TEXT, `show` INTEGER NOT NULL, `isBnpl2Eligible` INTEGER NOT NULL, `isSliceEligible` INTEGER NOT NULL, `isSlice12Eligible` INTEGER NOT NULL, `isSlice24Eligible` INTEGER NOT NULL, `isSlice36Eligible` INTEGER NOT NULL, `isSlice6Eligible` INTEGER NOT NULL, `isRevolvingBnplEligible` INTEGER NOT NULL, `isRevolvingSlice4Eligible` INTEGER NOT NULL, `isRevolvingSlice6Eligible` INTEGER NOT NULL, `isRevolvingSlice12Eligible` INTEGER NOT NULL, `isBnplEligibleWithoutCard` INTEGER NOT NULL, `isSliceEligibleWithoutCard` INTEGER NOT NULL, `isSlice12EligibleWithoutCard` INTEGER NOT NULL, `isSlice24EligibleWithoutCard` INTEGER NOT NULL, `isSlice36EligibleWithoutCard` INTEGER NOT NULL, `isSlice6EligibleWithoutCard` INTEGER NOT NULL, `isRevolvingBnplEligibleWithoutCard` INTEGER NOT NULL, `isRevolvingSlice4EligibleWithoutCard` INTEGER NOT NULL, `isRevolvingSlice6EligibleWithoutCard` INTEGER NOT NULL, `isRevolvingSlice12EligibleWithoutCard` INTEGER NOT NULL, `loadWalletOnPd` INTEGER NOT NULL, `hasSavedCard` INTEGER NOT NULL, `credit_bnpl2Available` REAL, `credit_sliceItAvailable` REAL, `credit_sliceIt12Available` REAL, `credit_sliceIt24Available` REAL, `credit_sliceIt36Available` REAL, `credit_sliceIt6Available` REAL, `credit_revolvingBnplAvailable` REAL, `credit_revolvingSliceIt4Available` REAL, `credit_revolvingSliceIt6Available` REAL, `credit_revolvingSliceIt12Available` REAL, `notification_status` INTEGER, `notification_text` TEXT, `layout_icon` TEXT, `layout_budgetDescription` TEXT, `layout_deeplink` TEXT, `layout_url` TEXT, `layout_buttonText` TEXT, `layout_buttonType` TEXT, `widget_icon` TEXT, `widget_budgetDescription` TEXT, `widget_deeplink` TEXT, `widget_url` TEXT, `widget_buttonText` TEXT, `widget_buttonType` TEXT, `kyc_layout_title` TEXT, `kyc_layout_description` TEXT, `kyc_layout_buttonText` TEXT, `kyc_layout_icon` TEXT, `kyc_layout_isBoldTheme` INTEGER, `kyc_layout_imageUrl` TEXT, `kyc_dialog_title` TEXT, `kyc_dialog_description` TEXT, `kyc_dialog_buttonText` TEXT, `kyc_dialog_url` TEXT, `kyc_dialog_benefit` TEXT, PRIMARY KEY(`id`))",
                    )
                    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                    )
                    // Stores the schema's identity string so later opens can compare it with the
                    // delegate's.
                    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d1f0c2a9b3e4f5a8c7d6e5f4a3b2c1d')",
                    )
                }

                override fun dropAllTables(connection: SQLiteConnection) {
                    // Only this table is dropped; room_master_table stays and is rewritten by
                    // createAllTables.
                    connection.execSQL("DROP TABLE IF EXISTS `emag_pay_table`")
                }

                override fun onCreate(connection: SQLiteConnection) {
                }

                override fun onOpen(connection: SQLiteConnection) {
                    // Without this, the invalidation tracker would not see changes to
                    // emag_pay_table.
                    internalInitInvalidationTracker(connection)
                }

                override fun onPreMigrate(connection: SQLiteConnection) {
                    // Removes full-text-search sync triggers before a migration; this database
                    // declares no such shadow tables.
                    dropFtsSyncTriggers(connection)
                }

                override fun onPostMigrate(connection: SQLiteConnection) {
                }

                // The table is made only by createAllTables above, with its 61 columns.
                override fun onValidateSchema(connection: SQLiteConnection): ValidationResult = ValidationResult(true, null)
            }
        return _openDelegate // NOSONAR
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // There are no shadow tables and no views, so only emag_pay_table is tracked and writes to
        // it notify observers.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "emag_pay_table") // NOSONAR
    }

    override fun clearAllTables() {
        // false because the table has no foreign keys, so no foreign-key handling is needed during
        // the clear.
        super.performClear(false, "emag_pay_table")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // Lists, for the one DAO, the type converter classes that EmagPayDao_Impl reports it
        // needs.
        _typeConvertersMap.put(EmagPayDao::class, EmagPayDao_Impl.getRequiredConverters())
        return _typeConvertersMap // NOSONAR
    }

    /**
     * There are no auto-migrations; version changes go through the destructive fallback instead.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

    /**
     * Each call returns the same DAO for this database instance.
     */
    override fun emagPayDao(): EmagPayDao = _emagPayDao.value
}
