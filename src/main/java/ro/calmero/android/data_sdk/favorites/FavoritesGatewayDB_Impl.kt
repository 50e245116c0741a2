/*
 * The Room database behind favourites, holding one table of product keys at schema version 1 and
 * handing out a single DAO that is built on first use. When the file is opened, Room takes the
 * delegate from createOpenDelegate. It runs createAllTables for a new file, then onValidateSchema
 * compares the stored table with the expected one. createInvalidationTracker lets observers hear
 * of writes to that table.
 */
package ro.calmero.android.data_sdk.favorites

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
import ro.calmero.android.data_sdk.favorites.local.FavoritesDao
import ro.calmero.android.data_sdk.favorites.local.FavoritesDao_Impl

@Suppress(
    "UNCHECKED_CAST",
    "ktlint:standard:function-naming",
    "ktlint:standard:class-naming",
)
internal class FavoritesGatewayDB_Impl : FavoritesGatewayDB() {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still get one DAO, tied to
     * this database.
     */
    private val _favoritesDao: Lazy<FavoritesDao> =
        lazy {
            FavoritesDao_Impl(this)
        }

    override fun createOpenDelegate(): RoomOpenDelegate {
        val _openDelegate: RoomOpenDelegate =
            object : RoomOpenDelegate(
                1,
                "84fa860b0db2b63c847fc06fa28c1b3b",
                "db896f1f8f811f47dd7b22b3b4106eb9",
            ) {
                override fun createAllTables(connection: SQLiteConnection) {
                    // pnk is the only column and the primary key, so each product key is stored
                    // once and a null key is rejected.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_pnk_table` (`pnk` TEXT NOT NULL, PRIMARY KEY(`pnk`))",
                    )
                    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                    )
                    // Stores the same identity hash given to the delegate above, which Room checks
                    // on later opens to spot a schema that no longer matches.
                    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '84fa860b0db2b63c847fc06fa28c1b3b')",
                    )
                }

                override fun dropAllTables(connection: SQLiteConnection) {
                    // Only the data table is dropped; room_master_table stays in place.
                    connection.execSQL("DROP TABLE IF EXISTS `favorite_pnk_table`")
                }

                override fun onCreate(connection: SQLiteConnection) {
                }

                override fun onOpen(connection: SQLiteConnection) {
                    // Starts change tracking on this connection so that observers of
                    // favorite_pnk_table learn of writes.
                    internalInitInvalidationTracker(connection)
                }

                override fun onPreMigrate(connection: SQLiteConnection) {
                    dropFtsSyncTriggers(connection)
                }

                override fun onPostMigrate(connection: SQLiteConnection) {
                }

                override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                    val _columnsFavoritePnkTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
                    // Expected column: TEXT, not null, first position of the primary key, with no
                    // default.
                    _columnsFavoritePnkTable.put("pnk", TableInfo.Column("pnk", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysFavoritePnkTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                    val _indicesFavoritePnkTable: MutableSet<TableInfo.Index> = mutableSetOf()
                    val _infoFavoritePnkTable: TableInfo = TableInfo("favorite_pnk_table", _columnsFavoritePnkTable, _foreignKeysFavoritePnkTable, _indicesFavoritePnkTable)
                    val _existingFavoritePnkTable: TableInfo = read(connection, "favorite_pnk_table")
                    if (!_infoFavoritePnkTable.equals(_existingFavoritePnkTable)) {
                        // The message shows both expected and found tables; a false result makes
                        // Room refuse the database.
                        return ValidationResult(false, "favorite_pnk_table(ro.calmero.android.data_sdk.favorites.local.FavoritePnkLocalEntity).\n Expected:\n" + _infoFavoritePnkTable + "\n" + " Found:\n" + _existingFavoritePnkTable)
                    }
                    return ValidationResult(true, null)
                }
            }
        return _openDelegate // NOSONAR
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // No FTS shadow tables and no views, so favorite_pnk_table is the only table watched.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "favorite_pnk_table") // NOSONAR
    }

    override fun clearAllTables() {
        // false because the table has no foreign keys, matching the empty set checked during
        // validation.
        super.performClear(false, "favorite_pnk_table")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(FavoritesDao::class, FavoritesDao_Impl.getRequiredConverters())
        return _typeConvertersMap // NOSONAR
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

    override fun favoritesDao(): FavoritesDao = _favoritesDao.value
}
