/*
 * Room database implementation for ProductGatewayDB. It creates, drops and checks the single
 * product_reviews_table, sets up the invalidation tracker and hands out one lazily built
 * ProductReviewsDao. Room calls createOpenDelegate when it opens the file. The delegate writes the
 * schema on first creation, reports whether an existing schema matches, and starts change tracking
 * on every open.
 */
package ro.calmero.android.data_sdk.product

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
import ro.calmero.android.data_sdk.product.productreviews.local.ProductReviewsDao
import ro.calmero.android.data_sdk.product.productreviews.local.ProductReviewsDao_Impl

@Suppress(
    "UNCHECKED_CAST",
    "ktlint:standard:function-naming",
    "ktlint:standard:class-naming",
)
internal class ProductGatewayDB_Impl : ProductGatewayDB() {
    /**
     * Built on the first productReviewsDao call and reused afterwards; Kotlin's lazy is
     * synchronized by default, so concurrent callers share one DAO.
     */
    private val _productReviewsDao: Lazy<ProductReviewsDao> =
        lazy {
            ProductReviewsDao_Impl(this)
        }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // Schema version 1; the first hash is the same identity hash that createAllTables stores
        // in room_master_table, so the two must stay equal.
        val _openDelegate: RoomOpenDelegate =
            object : RoomOpenDelegate(
                1,
                "d84d9cf2c7bf21a7e7001aedb714d165",
                "26fbff7154b382054695031ad0759a81",
            ) {
                override fun createAllTables(connection: SQLiteConnection) {
                    // requestKey is the primary key, so there is one row per request key; json
                    // holds a whole serialized page as text.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `product_reviews_table` (`requestKey` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`requestKey`))",
                    )
                    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                    )
                    // Row id 42 is the single master row; INSERT OR REPLACE overwrites it when the
                    // tables are created again after a drop.
                    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd84d9cf2c7bf21a7e7001aedb714d165')",
                    )
                }

                override fun dropAllTables(connection: SQLiteConnection) {
                    // Only the reviews table is dropped; room_master_table survives, and
                    // createAllTables replaces its row.
                    connection.execSQL("DROP TABLE IF EXISTS `product_reviews_table`")
                }

                override fun onCreate(connection: SQLiteConnection) {
                }

                override fun onOpen(connection: SQLiteConnection) {
                    // Runs on every open so that writes to product_reviews_table reach Room's
                    // invalidation observers.
                    internalInitInvalidationTracker(connection)
                }

                override fun onPreMigrate(connection: SQLiteConnection) {
                    dropFtsSyncTriggers(connection)
                }

                override fun onPostMigrate(connection: SQLiteConnection) {
                }

                override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                    val _columnsProductReviewsTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
                    // Expected columns are requestKey TEXT NOT NULL as primary key position 1 and
                    // json TEXT NOT NULL outside the key (position 0), with no foreign keys or
                    // indices.
                    _columnsProductReviewsTable.put("requestKey", TableInfo.Column("requestKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsProductReviewsTable.put("json", TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysProductReviewsTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                    val _indicesProductReviewsTable: MutableSet<TableInfo.Index> = mutableSetOf()
                    val _infoProductReviewsTable: TableInfo = TableInfo("product_reviews_table", _columnsProductReviewsTable, _foreignKeysProductReviewsTable, _indicesProductReviewsTable)
                    val _existingProductReviewsTable: TableInfo = read(connection, "product_reviews_table")
                    // The whole table description must equal what is read from the file. Any
                    // difference, such as json allowing null, fails with both descriptions in the
                    // message.
                    if (!_infoProductReviewsTable.equals(_existingProductReviewsTable)) {
                        return ValidationResult(false, "product_reviews_table(ro.calmero.android.data_sdk.product.productreviews.local.ProductReviewsLocalEntity).\n Expected:\n" + _infoProductReviewsTable + "\n" + " Found:\n" + _existingProductReviewsTable)
                    }
                    return ValidationResult(true, null)
                }
            }
        return _openDelegate // NOSONAR
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // There are no shadow tables and no views, so only product_reviews_table is watched for
        // changes.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "product_reviews_table") // NOSONAR
    }

    override fun clearAllTables() {
        // false tells performClear the schema has no foreign keys to handle while it deletes rows.
        super.performClear(false, "product_reviews_table")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(ProductReviewsDao::class, ProductReviewsDao_Impl.getRequiredConverters())
        return _typeConvertersMap // NOSONAR
    }

    /**
     * No auto migrations are declared, so a version change relies on the destructive fallback set
     * in ProductGatewayModule.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

    override fun productReviewsDao(): ProductReviewsDao = _productReviewsDao.value
}
