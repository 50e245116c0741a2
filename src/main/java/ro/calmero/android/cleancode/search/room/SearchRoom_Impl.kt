/*
 * Implements SearchRoom for Room. It describes the single search_suggestions_table schema, creates
 * the table on a new database, validates it after migrations and hands out one lazily built
 * SearchDao_Impl. Room calls the open delegate's hooks itself: createAllTables for a new file,
 * onValidateSchema after a migration and onOpen on every open. The column definitions here must
 * match SearchSuggestionsEntity and the SQL in SearchDao_Impl, or validation fails.
 */
package ro.calmero.android.cleancode.search.room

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

@Suppress(
    "UNCHECKED_CAST",
    "ktlint:standard:function-naming",
    "ktlint:standard:class-naming",
)
/**
 * Room.databaseBuilder loads this class by name; the rest of the app sees only SearchRoom.
 */
internal class SearchRoom_Impl : SearchRoom() {
    /**
     * Built on the first searchDao() call and reused after that, so every caller shares one DAO.
     */
    private val _searchDao: Lazy<SearchDao> =
        lazy {
            SearchDao_Impl(this)
        }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // Schema version 1 and two identity hashes; the first is the same value that
        // room_master_table receives below.
        val _openDelegate: RoomOpenDelegate =
            object : RoomOpenDelegate(
                1,
                "3ed140a55e437dd3c8bc34cb51bc82f2",
                "95a007215e3fb884aae18ed6ca7757c3",
            ) {
                // Runs only when the database file is new: the table mirrors
                // SearchSuggestionsEntity, with value as primary key and deeplink as the only
                // nullable column.
                override fun createAllTables(connection: SQLiteConnection) {
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `search_suggestions_table` (`value` TEXT NOT NULL, `deeplink` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`value`))",
                    )
                    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                    )
                    // Stores the identity hash so that a later open can compare it with the hash
                    // this code expects.
                    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ed140a55e437dd3c8bc34cb51bc82f2')",
                    )
                }

                // Called when Room falls back to a destructive migration; dropping the table
                // erases all past searches.
                override fun dropAllTables(connection: SQLiteConnection) {
                    connection.execSQL("DROP TABLE IF EXISTS `search_suggestions_table`")
                }

                override fun onCreate(connection: SQLiteConnection) {
                }

                // Starts invalidation tracking on every open, so observers of the table hear about
                // writes.
                override fun onOpen(connection: SQLiteConnection) {
                    internalInitInvalidationTracker(connection)
                }

                override fun onPreMigrate(connection: SQLiteConnection) {
                    dropFtsSyncTriggers(connection)
                }

                override fun onPostMigrate(connection: SQLiteConnection) {
                }

                override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                    val _columnsSearchSuggestionsTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
                    // The column arguments are name, type, not null, position in the primary key
                    // (1 here, 0 for columns outside the key), default value and origin.
                    _columnsSearchSuggestionsTable.put("value", TableInfo.Column("value", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsSearchSuggestionsTable.put("deeplink", TableInfo.Column("deeplink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsSearchSuggestionsTable.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysSearchSuggestionsTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                    val _indicesSearchSuggestionsTable: MutableSet<TableInfo.Index> = mutableSetOf()
                    val _infoSearchSuggestionsTable: TableInfo = TableInfo("search_suggestions_table", _columnsSearchSuggestionsTable, _foreignKeysSearchSuggestionsTable, _indicesSearchSuggestionsTable)
                    val _existingSearchSuggestionsTable: TableInfo = read(connection, "search_suggestions_table")
                    // Any difference in columns, foreign keys or indices fails validation, and the
                    // message includes both table descriptions.
                    if (!_infoSearchSuggestionsTable.equals(_existingSearchSuggestionsTable)) {
                        return ValidationResult(false, "search_suggestions_table(ro.calmero.android.cleancode.search.data.model.SearchSuggestionsEntity).\n Expected:\n" + _infoSearchSuggestionsTable + "\n" + " Found:\n" + _existingSearchSuggestionsTable)
                    }
                    return ValidationResult(true, null)
                }
            }
        return _openDelegate // NOSONAR
    }

    /**
     * Only search_suggestions_table is tracked; there are no shadow tables or view tables.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_suggestions_table") // NOSONAR
    }

    override fun clearAllTables() {
        // false tells Room there are no foreign keys to account for when it clears the table.
        super.performClear(false, "search_suggestions_table")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(SearchDao::class, SearchDao_Impl.getRequiredConverters())
        return _typeConvertersMap // NOSONAR
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

    override fun searchDao(): SearchDao = _searchDao.value
}
