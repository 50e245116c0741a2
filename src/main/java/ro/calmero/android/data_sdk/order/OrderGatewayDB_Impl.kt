/*
 * Implements the Room database that stores vouchers, their extra-info rows and personalization
 * entries, on top of the abstract OrderGatewayDB. Room asks createOpenDelegate for a delegate.
 * That delegate builds or drops the three tables, turns on foreign keys for each connection, and
 * checks that the live schema still matches what the code expects. createInvalidationTracker and
 * clearAllTables list the same three table names, so adding or renaming a table means updating the
 * delegate, the tracker list and the clear list together. The two DAOs are built lazily on first
 * request, and each is handed this database instance.
 */
package ro.calmero.android.data_sdk.order

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import ro.calmero.android.data_sdk.order.personalization.local.PersonalizedBenefitsDao
import ro.calmero.android.data_sdk.order.personalization.local.PersonalizedBenefitsDao_Impl
import ro.calmero.android.data_sdk.order.voucher.local.VoucherDao
import ro.calmero.android.data_sdk.order.voucher.local.VoucherDao_Impl

/**
 * Ties Room's open, validation, invalidation and clear hooks to the three tables, and serves the
 * two DAOs declared by OrderGatewayDB.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class OrderGatewayDB_Impl : OrderGatewayDB() {
  /**
   * Built once, on the first voucherDao() call. Kotlin's default lazy mode is synchronized, so
   * concurrent first calls still share one VoucherDao_Impl bound to this database.
   */
  private val _voucherDao: Lazy<VoucherDao> = lazy {
    VoucherDao_Impl(this)
  }

  /**
   * Same lazy pattern as the voucher DAO: one PersonalizedBenefitsDao_Impl is created on first use
   * and reused afterwards.
   */
  private val _personalizedBenefitsDao: Lazy<PersonalizedBenefitsDao> = lazy {
    PersonalizedBenefitsDao_Impl(this)
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // The 8 is the schema version. The first hash is the identity written into room_master_table
    // by createAllTables, and Room compares the stored value with it when opening. Any change to
    // the table statements below must go together with a new version and matching hashes, or
    // opening an existing file fails the identity check.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(8,
        "af833d18f9a1c69fcfeea06fbc66d1a9", "731e549a9560118b6c7e887273389fd1") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The id column is a plain primary key without AUTOINCREMENT, so callers supply the id,
        // and a second insert with the same id hits the key. Every column up to savedVoucherText
        // is NOT NULL. The prefixed columns from notification_campaigniconUrl onward are nullable,
        // and onValidateSchema expects exactly this split.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `voucher_table` (`id` INTEGER NOT NULL, `hash` TEXT NOT NULL, `name` TEXT NOT NULL, `title` TEXT NOT NULL, `info` TEXT NOT NULL, `value` REAL NOT NULL, `series` TEXT NOT NULL, `type` TEXT NOT NULL, `reportingType` INTEGER NOT NULL, `status` TEXT NOT NULL, `expired` INTEGER NOT NULL, `usable` INTEGER NOT NULL, `canceled` INTEGER NOT NULL, `validFromDate` TEXT NOT NULL, `validFromVisible` INTEGER NOT NULL, `validUntilDate` TEXT NOT NULL, `validUntilVisible` INTEGER NOT NULL, `usedOnDate` TEXT NOT NULL, `usedOnVisible` INTEGER NOT NULL, `canceledOnDate` TEXT NOT NULL, `canceledOnVisible` INTEGER NOT NULL, `campaignId` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, `discountInfo` TEXT NOT NULL, `isApplied` INTEGER NOT NULL, `isAutoApplied` INTEGER NOT NULL, `savedVoucherText` TEXT NOT NULL, `notification_campaigniconUrl` TEXT, `notification_campaigninfo` TEXT, `notification_campaigntitle` TEXT, `notification_campaigndeeplink` TEXT, `notification_campaignbuttonTitle` TEXT, `pers_notificationiconUrl` TEXT, `pers_notificationinfo` TEXT, `pers_notificationtitle` TEXT, `pers_notificationdeeplink` TEXT, `pers_notificationbuttonTitle` TEXT, `campaign_linkdeeplink` TEXT, `campaign_linkdeeplinkLabel` TEXT, `notificationicon` TEXT, `notificationinfo` TEXT, PRIMARY KEY(`id`))")
        // ON DELETE CASCADE means deleting a voucher_table row also removes its extra-info rows.
        // SQLite only enforces this when foreign keys are on, which onOpen sets for each
        // connection.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `voucher_extra_info_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `voucherId` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, FOREIGN KEY(`voucherId`) REFERENCES `voucher_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // This index name and its single ascending voucherId column must match the Index that
        // onValidateSchema builds, or validation reports a mismatch.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_voucher_extra_info_table_voucherId` ON `voucher_extra_info_table` (`voucherId`)")
        // Standalone table with no foreign key to the voucher tables. Its rows get ids from
        // AUTOINCREMENT rather than from callers.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `personalization_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `iconUrl` TEXT NOT NULL, `info` TEXT NOT NULL, `title` TEXT NOT NULL, `deeplink` TEXT NOT NULL, `buttonTitle` TEXT NOT NULL, `titleTextColor` TEXT, `additionalLabel` TEXT NOT NULL, `additionalLabelTextColor` TEXT, `additionalLabelBadgeColor` TEXT, `bannerImageUrl` TEXT, `bannerButtonText` TEXT, `bannerDeeplink` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row, even if this runs
        // on a file that already holds one.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af833d18f9a1c69fcfeea06fbc66d1a9')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // room_master_table is not dropped here. A later createAllTables overwrites its single row
        // instead of adding a new one.
        connection.execSQL("DROP TABLE IF EXISTS `voucher_table`")
        connection.execSQL("DROP TABLE IF EXISTS `voucher_extra_info_table`")
        connection.execSQL("DROP TABLE IF EXISTS `personalization_table`")
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // SQLite turns foreign key enforcement off by default for each connection, so this must
        // run on every open. Without it, the cascade from voucher_table to
        // voucher_extra_info_table would not fire. It runs before the invalidation tracker is set
        // up on the same connection.
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes Room's FTS sync triggers before migrations run, so a migration that changes
        // tables does not trip over them.
        dropFtsSyncTriggers(connection)
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Compares the expected schema of each entity table with the one found in the database.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // Column arguments are name, declared type, notNull, primary-key position, default value
        // and origin. Position 1 marks id as the first and only key column, and 0 marks a column
        // outside the key. For example, hash is ("TEXT", notNull true, 0), which matches `hash`
        // TEXT NOT NULL in createAllTables.
        val _columnsVoucherTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVoucherTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("hash", TableInfo.Column("hash", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("info", TableInfo.Column("info", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("value", TableInfo.Column("value", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("series", TableInfo.Column("series", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("reportingType", TableInfo.Column("reportingType", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("expired", TableInfo.Column("expired", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("usable", TableInfo.Column("usable", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("canceled", TableInfo.Column("canceled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("validFromDate", TableInfo.Column("validFromDate", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("validFromVisible", TableInfo.Column("validFromVisible",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("validUntilDate", TableInfo.Column("validUntilDate", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("validUntilVisible", TableInfo.Column("validUntilVisible",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("usedOnDate", TableInfo.Column("usedOnDate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("usedOnVisible", TableInfo.Column("usedOnVisible", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("canceledOnDate", TableInfo.Column("canceledOnDate", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("canceledOnVisible", TableInfo.Column("canceledOnVisible",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("campaignId", TableInfo.Column("campaignId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("lastUpdated", TableInfo.Column("lastUpdated", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("discountInfo", TableInfo.Column("discountInfo", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("isApplied", TableInfo.Column("isApplied", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("isAutoApplied", TableInfo.Column("isAutoApplied", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("savedVoucherText", TableInfo.Column("savedVoucherText", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // From here on, notNull is false, matching the prefixed columns that lack NOT NULL in the
        // CREATE statement. Flipping either side alone makes validation fail.
        _columnsVoucherTable.put("notification_campaigniconUrl",
            TableInfo.Column("notification_campaigniconUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("notification_campaigninfo",
            TableInfo.Column("notification_campaigninfo", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("notification_campaigntitle",
            TableInfo.Column("notification_campaigntitle", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("notification_campaigndeeplink",
            TableInfo.Column("notification_campaigndeeplink", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("notification_campaignbuttonTitle",
            TableInfo.Column("notification_campaignbuttonTitle", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("pers_notificationiconUrl",
            TableInfo.Column("pers_notificationiconUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("pers_notificationinfo",
            TableInfo.Column("pers_notificationinfo", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("pers_notificationtitle",
            TableInfo.Column("pers_notificationtitle", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("pers_notificationdeeplink",
            TableInfo.Column("pers_notificationdeeplink", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("pers_notificationbuttonTitle",
            TableInfo.Column("pers_notificationbuttonTitle", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("campaign_linkdeeplink", TableInfo.Column("campaign_linkdeeplink",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("campaign_linkdeeplinkLabel",
            TableInfo.Column("campaign_linkdeeplinkLabel", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("notificationicon", TableInfo.Column("notificationicon", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherTable.put("notificationinfo", TableInfo.Column("notificationinfo", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets are empty because voucher_table has no foreign keys and no indices. An extra
        // index in the database file would make the comparison fail.
        val _foreignKeysVoucherTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVoucherTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoVoucherTable: TableInfo = TableInfo("voucher_table", _columnsVoucherTable,
            _foreignKeysVoucherTable, _indicesVoucherTable)
        // read inspects the actual table in the open database, and equals compares columns,
        // foreign keys and indices against the expected TableInfo. The method returns at the first
        // mismatched table, so the tables after it are not checked in that pass.
        val _existingVoucherTable: TableInfo = read(connection, "voucher_table")
        if (!_infoVoucherTable.equals(_existingVoucherTable)) {
          // The failure message includes both the expected and the found table descriptions, so a
          // schema drift can be diagnosed from the error text alone.
          return RoomOpenDelegate.ValidationResult(false,
              "voucher_table(ro.calmero.android.data_sdk.order.voucher.local.data.VoucherLocalEntity).\n Expected:\n" +
              _infoVoucherTable + "\n Found:\n" + _existingVoucherTable)
        }
        val _columnsVoucherExtraInfoTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVoucherExtraInfoTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherExtraInfoTable.put("voucherId", TableInfo.Column("voucherId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherExtraInfoTable.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherExtraInfoTable.put("description", TableInfo.Column("description", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVoucherExtraInfoTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The arguments are the referenced table, the on-delete action CASCADE, the on-update
        // action NO ACTION, the local columns and the referenced columns. They mirror the FOREIGN
        // KEY clause in createAllTables.
        _foreignKeysVoucherExtraInfoTable.add(TableInfo.ForeignKey("voucher_table", "CASCADE",
            "NO ACTION", listOf("voucherId"), listOf("id")))
        val _indicesVoucherExtraInfoTable: MutableSet<TableInfo.Index> = mutableSetOf()
        // The false marks the index as non-unique, so several extra-info rows may share one
        // voucherId. ASC matches the default order of the CREATE INDEX statement.
        _indicesVoucherExtraInfoTable.add(TableInfo.Index("index_voucher_extra_info_table_voucherId",
            false, listOf("voucherId"), listOf("ASC")))
        val _infoVoucherExtraInfoTable: TableInfo = TableInfo("voucher_extra_info_table",
            _columnsVoucherExtraInfoTable, _foreignKeysVoucherExtraInfoTable,
            _indicesVoucherExtraInfoTable)
        val _existingVoucherExtraInfoTable: TableInfo = read(connection, "voucher_extra_info_table")
        if (!_infoVoucherExtraInfoTable.equals(_existingVoucherExtraInfoTable)) {
          return RoomOpenDelegate.ValidationResult(false,
              "voucher_extra_info_table(ro.calmero.android.data_sdk.order.voucher.local.data.VoucherExtraInfoLocalEntity).\n Expected:\n" +
              _infoVoucherExtraInfoTable + "\n Found:\n" + _existingVoucherExtraInfoTable)
        }
        // Unlike the voucher table, several text columns here are nullable, such as titleTextColor
        // and the banner fields, while additionalLabel is required. Each notNull flag must match
        // the CREATE statement.
        val _columnsPersonalizationTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPersonalizationTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPersonalizationTable.put("iconUrl", TableInfo.Column("iconUrl", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPersonalizationTable.put("info", TableInfo.Column("info", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPersonalizationTable.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPersonalizationTable.put("deeplink", TableInfo.Column("deeplink", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPersonalizationTable.put("buttonTitle", TableInfo.Column("buttonTitle", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPersonalizationTable.put("titleTextColor", TableInfo.Column("titleTextColor",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPersonalizationTable.put("additionalLabel", TableInfo.Column("additionalLabel",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPersonalizationTable.put("additionalLabelTextColor",
            TableInfo.Column("additionalLabelTextColor", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPersonalizationTable.put("additionalLabelBadgeColor",
            TableInfo.Column("additionalLabelBadgeColor", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPersonalizationTable.put("bannerImageUrl", TableInfo.Column("bannerImageUrl",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPersonalizationTable.put("bannerButtonText", TableInfo.Column("bannerButtonText",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPersonalizationTable.put("bannerDeeplink", TableInfo.Column("bannerDeeplink", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPersonalizationTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPersonalizationTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPersonalizationTable: TableInfo = TableInfo("personalization_table",
            _columnsPersonalizationTable, _foreignKeysPersonalizationTable,
            _indicesPersonalizationTable)
        val _existingPersonalizationTable: TableInfo = read(connection, "personalization_table")
        if (!_infoPersonalizationTable.equals(_existingPersonalizationTable)) {
          return RoomOpenDelegate.ValidationResult(false,
              "personalization_table(ro.calmero.android.data_sdk.order.personalization.local.data.PersonalizedBenefitsLocalEntity).\n Expected:\n" +
              _infoPersonalizationTable + "\n Found:\n" + _existingPersonalizationTable)
        }
        // Reached only when all three tables matched their expected descriptions, so no message is
        // needed.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because the schema declares no FTS shadow tables and no views.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Observers of these three names are notified after writes to the matching tables. A new table
    // left out of this list would not trigger invalidation.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "voucher_table",
        "voucher_extra_info_table", "personalization_table")
  }

  public override fun clearAllTables() {
    // The true flag tells Room the schema uses foreign keys, which voucher_extra_info_table does
    // through voucherId. All three tables are emptied, while the tables themselves and the
    // identity row stay.
    super.performClear(true, "voucher_table", "voucher_extra_info_table", "personalization_table")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // Maps each DAO interface to the converter classes its implementation needs. Room uses this to
    // check that those converters were supplied when the database was built.
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(VoucherDao::class, VoucherDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PersonalizedBenefitsDao::class,
        PersonalizedBenefitsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Empty because this database declares no auto-migration specs.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    // No automatic migrations are declared, so any move between schema versions relies on
    // migrations supplied when the database is built.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the same lazily created instance on every call.
   */
  public override fun voucherDao(): VoucherDao = _voucherDao.value

  public override fun personalizationDao(): PersonalizedBenefitsDao = _personalizedBenefitsDao.value
}
