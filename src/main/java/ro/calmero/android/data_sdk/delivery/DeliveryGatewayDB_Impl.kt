/*
 * Creates, checks and opens an SQLite schema of four tables (localities, regions, postal codes and
 * pickup points), and hands out one data-access object for each table. While opening the file,
 * Room calls the hooks of the delegate built in createOpenDelegate. They create the tables in a
 * new file, run steps around migrations of an older one, compare every table with the expected
 * column layout, and start change tracking in onOpen. The same four table names appear in the
 * create, drop, validate, tracking and clear steps. A table that is added or renamed must
 * therefore change in all of them together. The DAOs are built lazily and all share this database
 * instance.
 */
package ro.calmero.android.data_sdk.delivery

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
import ro.calmero.android.data_sdk.delivery.location.local.LocalityDao
import ro.calmero.android.data_sdk.delivery.location.local.LocalityDao_Impl
import ro.calmero.android.data_sdk.delivery.location.local.PostalCodeDao
import ro.calmero.android.data_sdk.delivery.location.local.PostalCodeDao_Impl
import ro.calmero.android.data_sdk.delivery.location.local.RegionDao
import ro.calmero.android.data_sdk.delivery.location.local.RegionDao_Impl
import ro.calmero.android.data_sdk.delivery.pickuppoint.local.PickupPointDao
import ro.calmero.android.data_sdk.delivery.pickuppoint.local.PickupPointDao_Impl

@Suppress(
    "UNCHECKED_CAST",
    "ktlint:standard:function-naming",
    "ktlint:standard:class-naming",
)
/**
 * Concrete database behind DeliveryGatewayDB. It answers each abstract hook of the base class with
 * fixed table names, SQL and column descriptions, and these must agree with one another.
 */
internal class DeliveryGatewayDB_Impl : DeliveryGatewayDB() {
    /**
     * Created on the first call to localityDao(). Kotlin's default lazy is synchronized, so
     * concurrent first calls still produce one instance, which every later caller shares.
     */
    private val _localityDao: Lazy<LocalityDao> =
        lazy {
            LocalityDao_Impl(this)
        }

    private val _regionDao: Lazy<RegionDao> =
        lazy {
            RegionDao_Impl(this)
        }

    private val _postalCodeDao: Lazy<PostalCodeDao> =
        lazy {
            PostalCodeDao_Impl(this)
        }

    /**
     * Built on first use like the other three DAO fields. Each DAO receives this database, so its
     * queries run through this instance.
     */
    private val _pickupPointDao: Lazy<PickupPointDao> =
        lazy {
            PickupPointDao_Impl(this)
        }

    /**
     * Returns a new delegate each time it is called. Room keeps it and calls its hooks while
     * opening the file: table creation for a new database, the pre- and post-migration hooks
     * around an upgrade, schema validation, and onOpen.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        // The first argument is the schema version. The second is the identity hash, which must
        // stay equal to the value createAllTables writes into room_master_table, because Room
        // compares the stored value with it on open. The third is a second hash that Room also
        // accepts in that comparison.
        val _openDelegate: RoomOpenDelegate =
            object : RoomOpenDelegate(
                3,
                "822073e4b034d938dfc8cd7f1379a802",
                "82e6821bdf644e200a9fa05703e0a1a6",
            ) {
                // Builds the four entity tables, then Room's bookkeeping table and its hash row.
                // IF NOT EXISTS turns each statement into a no-op for a table that already exists,
                // so running this on a partly built file does not fail.
                override fun createAllTables(connection: SQLiteConnection) {
                    // id is the only primary key. The region_-prefixed columns have no NOT NULL,
                    // so a locality row may leave all four of them empty, while every other column
                    // must hold a value.
                    connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `locality_table` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `pickupPointsCount` INTEGER NOT NULL, `regionName` TEXT NOT NULL, `zipCode` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `region_id` INTEGER, `region_name` TEXT, `region_pickupPointsCount` INTEGER, `region_isFavorite` INTEGER, PRIMARY KEY(`id`))",
                    )
                    connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `region_table` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `pickupPointsCount` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    )
                    connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `postal_code_table` (`id` INTEGER NOT NULL, `subName` TEXT NOT NULL, `pickupPointsCount` INTEGER NOT NULL, `postalCodeValue` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    )
                    // The primary key is the integer singleRowId, not the TEXT id column. No
                    // unique constraint exists on id, so two rows may carry the same id text. The
                    // locality_region_ columns nest a second prefix inside the locality_ group.
                    // The weekly_schedule columns give one start and one end value for each of mon
                    // through sun, 14 in all, and every one of them is nullable.
                    connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `pickup_point_table` (`singleRowId` INTEGER NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `type` TEXT NOT NULL, `group` TEXT NOT NULL, `code` TEXT NOT NULL, `commonKey` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `isBusy` INTEGER NOT NULL, `locality_id` INTEGER, `locality_name` TEXT, `locality_pickupPointsCount` INTEGER, `locality_regionName` TEXT, `locality_zipCode` TEXT, `locality_isFavorite` INTEGER, `locality_region_id` INTEGER, `locality_region_name` TEXT, `locality_region_pickupPointsCount` INTEGER, `locality_region_isFavorite` INTEGER, `region_id` INTEGER, `region_name` TEXT, `region_pickupPointsCount` INTEGER, `region_isFavorite` INTEGER, `weekly_schedulemon_start` TEXT, `weekly_schedulemon_end` TEXT, `weekly_scheduletue_start` TEXT, `weekly_scheduletue_end` TEXT, `weekly_schedulewed_start` TEXT, `weekly_schedulewed_end` TEXT, `weekly_schedulethu_start` TEXT, `weekly_schedulethu_end` TEXT, `weekly_schedulefri_start` TEXT, `weekly_schedulefri_end` TEXT, `weekly_schedulesat_start` TEXT, `weekly_schedulesat_end` TEXT, `weekly_schedulesun_start` TEXT, `weekly_schedulesun_end` TEXT, PRIMARY KEY(`singleRowId`))",
                    )
                    // Room's own bookkeeping table. It is not an entity table, so dropAllTables,
                    // the invalidation tracker and clearAllTables all leave it untouched.
                    connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                    )
                    // INSERT OR REPLACE on the fixed id 42 keeps a single row. Running this again
                    // overwrites the stored hash instead of adding a second row. The literal must
                    // match the identity hash passed to the constructor above.
                    connection.execSQL(
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '822073e4b034d938dfc8cd7f1379a802')",
                    )
                }

                // Drops exactly the four tables that createAllTables builds and leaves
                // room_master_table in place. IF EXISTS lets each statement succeed even when that
                // table is already gone.
                override fun dropAllTables(connection: SQLiteConnection) {
                    connection.execSQL("DROP TABLE IF EXISTS `locality_table`")
                    connection.execSQL("DROP TABLE IF EXISTS `region_table`")
                    connection.execSQL("DROP TABLE IF EXISTS `postal_code_table`")
                    connection.execSQL("DROP TABLE IF EXISTS `pickup_point_table`")
                }

                // No work follows table creation, so a new database starts with all four tables
                // empty.
                override fun onCreate(connection: SQLiteConnection) {
                }

                override fun onOpen(connection: SQLiteConnection) {
                    // Connects the tracker from createInvalidationTracker to this connection, so
                    // that writes to the four tracked tables can be reported to observers.
                    internalInitInvalidationTracker(connection)
                }

                override fun onPreMigrate(connection: SQLiteConnection) {
                    // Removes any FTS sync triggers present in the file before migrations run.
                    // None of the four tables declared here is an FTS table.
                    dropFtsSyncTriggers(connection)
                }

                // No work is done after migrations complete.
                override fun onPostMigrate(connection: SQLiteConnection) {
                }

                // Builds the expected layout of each table, reads the actual layout from the file,
                // and compares the two one table at a time in a fixed order, stopping at the first
                // mismatch. A true result lets the open continue. A false result carries a message
                // describing both layouts, and Room then fails the open instead of using a file
                // whose shape differs from the entities.
                override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                    val _columnsLocalityTable_1: MutableMap<String, TableInfo.Column> = mutableMapOf()
                    // The Column arguments are, in order: name, SQL type, not-null flag, position
                    // in the primary key (1 for the first key column, 0 for a non-key column),
                    // default value, and origin. Here id is the single key column.
                    _columnsLocalityTable_1.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsLocalityTable_1.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsLocalityTable_1.put("pickupPointsCount", TableInfo.Column("pickupPointsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsLocalityTable_1.put("regionName", TableInfo.Column("regionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsLocalityTable_1.put("zipCode", TableInfo.Column("zipCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsLocalityTable_1.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    // From here on notNull is false. This matches the columns the CREATE statement
                    // leaves without NOT NULL; changing one side without the other makes
                    // validation fail on every open.
                    _columnsLocalityTable_1.put("region_id", TableInfo.Column("region_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsLocalityTable_1.put("region_name", TableInfo.Column("region_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsLocalityTable_1.put("region_pickupPointsCount", TableInfo.Column("region_pickupPointsCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsLocalityTable_1.put("region_isFavorite", TableInfo.Column("region_isFavorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    // Empty sets: the expected layout has no foreign keys and no indices.
                    val _foreignKeysLocalityTable_1: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                    val _indicesLocalityTable_1: MutableSet<TableInfo.Index> = mutableSetOf()
                    val _infoLocalityTable_1: TableInfo = TableInfo("locality_table", _columnsLocalityTable_1, _foreignKeysLocalityTable_1, _indicesLocalityTable_1)
                    // Reads the live layout of locality_table from SQLite's schema information on
                    // this connection, giving a TableInfo in the same form as the expected one.
                    val _existingLocalityTable_1: TableInfo = read(connection, "locality_table")
                    if (!_infoLocalityTable_1.equals(_existingLocalityTable_1)) {
                        // Example: if the file's locality_table had no zipCode column, the two
                        // column maps differ and equals fails. The message then names the table
                        // and entity class and prints the expected and found layouts, and the
                        // remaining three tables are not checked.
                        return ValidationResult(false, "locality_table(ro.calmero.android.data_sdk.delivery.location.local.data.LocalityLocalEntity).\n Expected:\n" + _infoLocalityTable_1 + "\n" + " Found:\n" + _existingLocalityTable_1)
                    }
                    // Same check for region_table: four columns, all NOT NULL, with id as the only
                    // key column.
                    val _columnsRegionTable_1: MutableMap<String, TableInfo.Column> = mutableMapOf()
                    _columnsRegionTable_1.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsRegionTable_1.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsRegionTable_1.put("pickupPointsCount", TableInfo.Column("pickupPointsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsRegionTable_1.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysRegionTable_1: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                    val _indicesRegionTable_1: MutableSet<TableInfo.Index> = mutableSetOf()
                    val _infoRegionTable_1: TableInfo = TableInfo("region_table", _columnsRegionTable_1, _foreignKeysRegionTable_1, _indicesRegionTable_1)
                    val _existingRegionTable_1: TableInfo = read(connection, "region_table")
                    if (!_infoRegionTable_1.equals(_existingRegionTable_1)) {
                        return ValidationResult(false, "region_table(ro.calmero.android.data_sdk.delivery.location.local.data.RegionLocalEntity).\n Expected:\n" + _infoRegionTable_1 + "\n" + " Found:\n" + _existingRegionTable_1)
                    }
                    // Same check for postal_code_table: five NOT NULL columns keyed by id.
                    // postalCodeValue is TEXT here, unlike the integer key.
                    val _columnsPostalCodeTable_1: MutableMap<String, TableInfo.Column> = mutableMapOf()
                    _columnsPostalCodeTable_1.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPostalCodeTable_1.put("subName", TableInfo.Column("subName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPostalCodeTable_1.put("pickupPointsCount", TableInfo.Column("pickupPointsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPostalCodeTable_1.put("postalCodeValue", TableInfo.Column("postalCodeValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPostalCodeTable_1.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysPostalCodeTable_1: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                    val _indicesPostalCodeTable_1: MutableSet<TableInfo.Index> = mutableSetOf()
                    val _infoPostalCodeTable_1: TableInfo = TableInfo("postal_code_table", _columnsPostalCodeTable_1, _foreignKeysPostalCodeTable_1, _indicesPostalCodeTable_1)
                    val _existingPostalCodeTable_1: TableInfo = read(connection, "postal_code_table")
                    if (!_infoPostalCodeTable_1.equals(_existingPostalCodeTable_1)) {
                        return ValidationResult(false, "postal_code_table(ro.calmero.android.data_sdk.delivery.location.local.data.PostalCodeLocalEntity).\n Expected:\n" + _infoPostalCodeTable_1 + "\n" + " Found:\n" + _existingPostalCodeTable_1)
                    }
                    // Expected layout of pickup_point_table, the widest table: 42 columns, of
                    // which the first 14 are NOT NULL.
                    val _columnsPickupPointTable_1: MutableMap<String, TableInfo.Column> = mutableMapOf()
                    // singleRowId is at key position 1, while the TEXT id column below has
                    // position 0, so id takes no part in the key.
                    _columnsPickupPointTable_1.put("singleRowId", TableInfo.Column("singleRowId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("id", TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("address", TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("city", TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("postalCode", TableInfo.Column("postalCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("group", TableInfo.Column("group", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("code", TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("commonKey", TableInfo.Column("commonKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("isBusy", TableInfo.Column("isBusy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    // Both the prefixed locality and region groups are nullable, in the same
                    // column order as the CREATE statement, though order does not matter for the
                    // map comparison.
                    _columnsPickupPointTable_1.put("locality_id", TableInfo.Column("locality_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("locality_name", TableInfo.Column("locality_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("locality_pickupPointsCount", TableInfo.Column("locality_pickupPointsCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("locality_regionName", TableInfo.Column("locality_regionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("locality_zipCode", TableInfo.Column("locality_zipCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("locality_isFavorite", TableInfo.Column("locality_isFavorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("locality_region_id", TableInfo.Column("locality_region_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("locality_region_name", TableInfo.Column("locality_region_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("locality_region_pickupPointsCount", TableInfo.Column("locality_region_pickupPointsCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("locality_region_isFavorite", TableInfo.Column("locality_region_isFavorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("region_id", TableInfo.Column("region_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("region_name", TableInfo.Column("region_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("region_pickupPointsCount", TableInfo.Column("region_pickupPointsCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("region_isFavorite", TableInfo.Column("region_isFavorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    // Fourteen nullable TEXT schedule columns, one start and one end per day.
                    // Their names must match the CREATE statement character for character.
                    _columnsPickupPointTable_1.put("weekly_schedulemon_start", TableInfo.Column("weekly_schedulemon_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("weekly_schedulemon_end", TableInfo.Column("weekly_schedulemon_end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("weekly_scheduletue_start", TableInfo.Column("weekly_scheduletue_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("weekly_scheduletue_end", TableInfo.Column("weekly_scheduletue_end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("weekly_schedulewed_start", TableInfo.Column("weekly_schedulewed_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("weekly_schedulewed_end", TableInfo.Column("weekly_schedulewed_end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("weekly_schedulethu_start", TableInfo.Column("weekly_schedulethu_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("weekly_schedulethu_end", TableInfo.Column("weekly_schedulethu_end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("weekly_schedulefri_start", TableInfo.Column("weekly_schedulefri_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("weekly_schedulefri_end", TableInfo.Column("weekly_schedulefri_end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("weekly_schedulesat_start", TableInfo.Column("weekly_schedulesat_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("weekly_schedulesat_end", TableInfo.Column("weekly_schedulesat_end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("weekly_schedulesun_start", TableInfo.Column("weekly_schedulesun_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPickupPointTable_1.put("weekly_schedulesun_end", TableInfo.Column("weekly_schedulesun_end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysPickupPointTable_1: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                    val _indicesPickupPointTable_1: MutableSet<TableInfo.Index> = mutableSetOf()
                    val _infoPickupPointTable_1: TableInfo = TableInfo("pickup_point_table", _columnsPickupPointTable_1, _foreignKeysPickupPointTable_1, _indicesPickupPointTable_1)
                    val _existingPickupPointTable_1: TableInfo = read(connection, "pickup_point_table")
                    // Last table checked. A mismatch returns here before the success result.
                    if (!_infoPickupPointTable_1.equals(_existingPickupPointTable_1)) {
                        return ValidationResult(false, "pickup_point_table(ro.calmero.android.data_sdk.delivery.pickuppoint.local.PickupPointLocalEntity).\n Expected:\n" + _infoPickupPointTable_1 + "\n" + " Found:\n" + _existingPickupPointTable_1)
                    }
                    // Reached only when all four tables matched their expected layouts.
                    return ValidationResult(true, null)
                }
            }
        return _openDelegate // NOSONAR
    }

    /**
     * Tells Room which tables to watch for changes.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        // Empty maps: there are no FTS shadow tables to translate and no views depending on these
        // tables, so changes are reported only under the four real table names.
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "locality_table", "region_table", "postal_code_table", "pickup_point_table") // NOSONAR
    }

    override fun clearAllTables() {
        // Deletes the rows of the four listed tables and keeps their schema and room_master_table,
        // so the stored hash survives and the next open still passes validation. false says there
        // are no foreign keys to handle during the clear, which agrees with the empty foreign-key
        // sets expected above.
        super.performClear(false, "locality_table", "region_table", "postal_code_table", "pickup_point_table")
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports as required.
     * Room checks this map so that a missing converter is found when the database is built rather
     * than when a query runs.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(LocalityDao::class, LocalityDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(RegionDao::class, RegionDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(PostalCodeDao::class, PostalCodeDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(PickupPointDao::class, PickupPointDao_Impl.getRequiredConverters())
        return _typeConvertersMap // NOSONAR
    }

    /**
     * No auto-migration spec classes are required.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * No auto-migrations are produced. Opening a file stored at an earlier version therefore
     * depends on Migration objects or destructive fallback configured on the database builder;
     * without either, Room refuses the upgrade.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

    /**
     * Each accessor returns the same lazily built DAO on every call. The first call constructs it.
     */
    override fun localityDao(): LocalityDao = _localityDao.value

    override fun regionDao(): RegionDao = _regionDao.value

    override fun postalCodeDao(): PostalCodeDao = _postalCodeDao.value

    /**
     * Same as the other accessors, for the pickup-point DAO.
     */
    override fun pickupPointDao(): PickupPointDao = _pickupPointDao.value
}
