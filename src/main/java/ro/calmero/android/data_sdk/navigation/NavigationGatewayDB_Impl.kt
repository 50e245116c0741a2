/*
 * Concrete Room database behind NavigationGatewayDB: it tells Room how to create, drop and check
 * the single story_table, which tables the invalidation tracker watches, and that no converters or
 * auto-migrations exist. Room calls createOpenDelegate when the database is opened; the delegate
 * creates the tables on a fresh file, validates the schema against the entity's expected shape,
 * and starts invalidation tracking on open. The story DAO is built once, lazily, and the same
 * instance is returned by every storyDao call.
 */
package ro.calmero.android.data_sdk.navigation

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
import ro.calmero.android.data_sdk.navigation.story.local.StoryDao
import ro.calmero.android.data_sdk.navigation.story.local.StoryDao_Impl

@Suppress(
    "UNCHECKED_CAST",
    "ktlint:standard:function-naming",
    "ktlint:standard:class-naming",
)
internal class NavigationGatewayDB_Impl : NavigationGatewayDB() {
    /**
     * Lazy, so the DAO is built on the first storyDao call and reused afterwards; it needs this
     * database to run its statements.
     */
    private val _storyDao: Lazy<StoryDao> =
        lazy {
            StoryDao_Impl(this)
        }

    override fun createOpenDelegate(): RoomOpenDelegate {
        val _openDelegate: RoomOpenDelegate =
            object : RoomOpenDelegate(
                1,
                "ee46b7a7dae94ba365d7717c7fb32e59",
                "a83795f39b8a7feeab110075c2dd000b",
            ) {
                override fun createAllTables(connection: SQLiteConnection) {
                    // Column types and NOT NULL flags here must match what onValidateSchema
                    // expects, or validation of a freshly created file would fail.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `story_table` (`id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`id`))",
                    )
                    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                    )
                    // INSERT OR REPLACE keeps a single identity row even when this runs on a file
                    // that already has one.
                    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ee46b7a7dae94ba365d7717c7fb32e59')",
                    )
                }

                // Only story_table is dropped; the identity row is replaced when createAllTables
                // runs again.
                override fun dropAllTables(connection: SQLiteConnection) {
                    connection.execSQL("DROP TABLE IF EXISTS `story_table`")
                }

                override fun onCreate(connection: SQLiteConnection) {
                }

                override fun onOpen(connection: SQLiteConnection) {
                    // Sets up the invalidation tracker on each open so that writes to story_table
                    // can be observed.
                    internalInitInvalidationTracker(connection)
                }

                override fun onPreMigrate(connection: SQLiteConnection) {
                    // Clears FTS sync triggers before a migration runs.
                    dropFtsSyncTriggers(connection)
                }

                override fun onPostMigrate(connection: SQLiteConnection) {
                }

                // Builds the expected story_table shape from the entity and compares it with what
                // the file holds; any difference in columns, types, nullability, primary-key
                // position, foreign keys or indices fails the open with an Expected/Found message.
                override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                    val _columnsStoryTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
                    // The fourth argument is the primary-key position, 1 for id and 0 for columns
                    // outside the key; true marks NOT NULL.
                    _columnsStoryTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsStoryTable.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsStoryTable.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsStoryTable.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsStoryTable.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysStoryTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                    // The entity declares no foreign keys or indices, so the file must have none
                    // either for the comparison to hold.
                    val _indicesStoryTable: MutableSet<TableInfo.Index> = mutableSetOf()
                    val _infoStoryTable: TableInfo = TableInfo("story_table", _columnsStoryTable, _foreignKeysStoryTable, _indicesStoryTable)
                    val _existingStoryTable: TableInfo = read(connection, "story_table")
                    if (!_infoStoryTable.equals(_existingStoryTable)) {
                        return ValidationResult(false, "story_table(ro.calmero.android.data_sdk.navigation.story.local.StoryLocalEntity).\n Expected:\n" + _infoStoryTable + "\n" + " Found:\n" + _existingStoryTable)
                    }
                    return ValidationResult(true, null)
                }
            }
        return _openDelegate // NOSONAR
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // There are no FTS shadow tables and no views, so only story_table itself is tracked.
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "story_table") // NOSONAR
    }

    override fun clearAllTables() {
        // false because story_table has no foreign keys to account for while clearing.
        super.performClear(false, "story_table")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // StoryDao needs no type converters, since its entity holds only Int and String columns.
        _typeConvertersMap.put(StoryDao::class, StoryDao_Impl.getRequiredConverters())
        return _typeConvertersMap // NOSONAR
    }

    /**
     * No auto-migrations are declared, so schema changes rely on the builder's migration settings.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

    override fun storyDao(): StoryDao = _storyDao.value
}
