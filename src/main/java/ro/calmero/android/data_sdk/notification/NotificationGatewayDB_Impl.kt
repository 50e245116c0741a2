/*
 * Backs the notification database with one table, notification_settings_table, at schema version
 * 1. Room asks createOpenDelegate for the hooks it runs when opening the file: on a new file
 * createAllTables builds the table and stores the identity hash in room_master_table, and
 * onValidateSchema compares the table on disk with the expected columns, so a mismatch fails the
 * open. The invalidation tracker and clearAllTables act on that same table. The DAO is built from
 * this database on first request and then shared.
 */
package ro.calmero.android.data_sdk.notification

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import ro.calmero.android.data_sdk.notification.notificationsettings.local.NotificationSettingsDao
import ro.calmero.android.data_sdk.notification.notificationsettings.local.NotificationSettingsDao_Impl

@Suppress(
    "UNCHECKED_CAST",
    "ktlint:standard:function-naming",
    "ktlint:standard:class-naming",
)
internal class NotificationGatewayDB_Impl : NotificationGatewayDB() {
    /**
     * Built on the first call to notificationSettingsDao() and reused afterwards; Kotlin's lazy is
     * synchronized by default, so concurrent first calls still get a single instance.
     */
    private val _notificationSettingsDao: Lazy<NotificationSettingsDao> =
        lazy {
            NotificationSettingsDao_Impl(this)
        }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 1 plus the identity hash; Room compares this hash with the one stored in
        // room_master_table to tell whether the schema on disk matches.
        val _openDelegate: RoomOpenDelegate =
            object : RoomOpenDelegate(
                1,
                "5b1e0c4f3a2d4e7f9c8b6a1d2e3f4a5b",
                "9d2c4b6a8e0f1a3c5e7d9b1f3a5c7e9d",
            ) {
                override fun createAllTables(connection: SQLiteConnection) {
                    // id is the TEXT primary key, so each settings id is stored at most once;
                    // position and enabled are required integers.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `notification_settings_table` (`id` TEXT NOT NULL, `position` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    )
                    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                    )
                    // Writes this schema's identity hash into the single master row, replacing any
                    // earlier value, so later opens can compare against it.
                    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b1e0c4f3a2d4e7f9c8b6a1d2e3f4a5b')",
                    )
                }

                // Drops only the settings table, as used when a destructive migration rebuilds the
                // schema before createAllTables runs again.
                override fun dropAllTables(connection: SQLiteConnection) {
                    connection.execSQL("DROP TABLE IF EXISTS `notification_settings_table`")
                }

                override fun onCreate(connection: SQLiteConnection) {
                }

                override fun onOpen(connection: SQLiteConnection) {
                    // Prepares the invalidation tracker on each opened connection, so observers of
                    // notification_settings_table learn about writes.
                    internalInitInvalidationTracker(connection)
                }

                override fun onPreMigrate(connection: SQLiteConnection) {
                    // Removes any full-text-search sync triggers before a migration; this schema
                    // itself has no shadow tables.
                    dropFtsSyncTriggers(connection)
                }

                override fun onPostMigrate(connection: SQLiteConnection) {
                }

                override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                    val _columnsNotificationSettingsTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
                    // Arguments are name, declared type, not-null, primary key position (1 for id,
                    // 0 for the other columns) and no default value.
                    _columnsNotificationSettingsTable.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsNotificationSettingsTable.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsNotificationSettingsTable.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysNotificationSettingsTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                    val _indicesNotificationSettingsTable: MutableSet<TableInfo.Index> = mutableSetOf()
                    val _infoNotificationSettingsTable: TableInfo = TableInfo("notification_settings_table", _columnsNotificationSettingsTable, _foreignKeysNotificationSettingsTable, _indicesNotificationSettingsTable)
                    val _existingNotificationSettingsTable: TableInfo = read(connection, "notification_settings_table")
                    // Any difference in columns, foreign keys or indices fails validation; for
                    // example, a table on disk missing the enabled column makes the two TableInfo
                    // values unequal, and the message lists both.
                    if (!_infoNotificationSettingsTable.equals(_existingNotificationSettingsTable)) {
                        return ValidationResult(false, "notification_settings_table(ro.calmero.android.data_sdk.notification.notificationsettings.local.NotificationSettingsLocalEntity).\n Expected:\n" + _infoNotificationSettingsTable + "\n" + " Found:\n" + _existingNotificationSettingsTable)
                    }
                    return ValidationResult(true, null)
                }
            }
        return _openDelegate // NOSONAR
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // No shadow or view tables are mapped, so the tracker watches notification_settings_table
        // alone.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "notification_settings_table") // NOSONAR
    }

    override fun clearAllTables() {
        // The false flag says the table has no foreign keys, and every row of the settings table
        // is deleted.
        super.performClear(false, "notification_settings_table")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // The DAO needs no type converters, so its entry maps to an empty list.
        _typeConvertersMap.put(NotificationSettingsDao::class, NotificationSettingsDao_Impl.getRequiredConverters())
        return _typeConvertersMap // NOSONAR
    }

    /**
     * No auto-migrations are declared, so this set and the list below are both empty.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

    /**
     * Every call returns the same DAO instance held by the lazy field.
     */
    override fun notificationSettingsDao(): NotificationSettingsDao = _notificationSettingsDao.value
}
