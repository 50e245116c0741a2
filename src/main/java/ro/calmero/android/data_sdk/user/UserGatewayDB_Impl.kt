/*
 * Supplies the Room plumbing behind UserGatewayDB: an open delegate that creates, drops and checks
 * the three tables, an invalidation tracker over them, and one lazily built DAO per table. Room
 * calls createOpenDelegate while opening the file; createAllTables builds a new file,
 * onValidateSchema compares each live table with the columns the entities expect, and onOpen
 * starts invalidation tracking so observed DAO queries hear about writes. Each DAO accessor
 * returns the same instance on every call because it is held in a Lazy.
 */
package ro.calmero.android.data_sdk.user

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import ro.calmero.android.data_sdk.user.address.local.AddressDao
import ro.calmero.android.data_sdk.user.address.local.AddressDao_Impl
import ro.calmero.android.data_sdk.user.company.local.CompanyDao
import ro.calmero.android.data_sdk.user.company.local.CompanyDao_Impl
import ro.calmero.android.data_sdk.user.formfield.local.FormFieldDao
import ro.calmero.android.data_sdk.user.formfield.local.FormFieldDao_Impl

@Suppress(
    "UNCHECKED_CAST",
    "ktlint:standard:function-naming",
    "ktlint:standard:class-naming",
)
/**
 * Binds the address, company and form-field tables and their DAOs to UserGatewayDB at schema
 * version 1.
 */
internal class UserGatewayDB_Impl : UserGatewayDB() {
    /**
     * Built on the first call to addressDao() and reused afterwards; Kotlin's lazy is synchronized
     * by default, so concurrent first calls still build a single instance.
     */
    private val _addressDao: Lazy<AddressDao> =
        lazy {
            AddressDao_Impl(this)
        }

    /**
     * Same lazy, single-instance rule as _addressDao.
     */
    private val _companyDao: Lazy<CompanyDao> =
        lazy {
            CompanyDao_Impl(this)
        }

    /**
     * Same lazy, single-instance rule as _addressDao.
     */
    private val _formFieldDao: Lazy<FormFieldDao> =
        lazy {
            FormFieldDao_Impl(this)
        }

    /**
     * Room asks for this while setting up the database; the delegate it returns decides how a new,
     * older or mismatched file is handled.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        // The first argument is the schema version; the next two are identity hash strings that
        // Room checks against the value stored in the file, and the first of them is also what
        // createAllTables writes into room_master_table.
        val _openDelegate: RoomOpenDelegate =
            object : RoomOpenDelegate(
                1,
                "d476e37df8437fbaf055a0e8b08c9975",
                "4aa42c6be49f1ad8915f87578ab647ad",
            ) {
                // Each CREATE uses IF NOT EXISTS, so a table that is already there is left as it
                // is instead of failing the statement.
                override fun createAllTables(connection: SQLiteConnection) {
                    // The column types and NOT NULL flags here are the ones onValidateSchema
                    // expects; changing one side without the other makes validation report a
                    // mismatch. form_field_table is keyed on the pair formType and name.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `address_table` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `phone` TEXT NOT NULL, `locality` TEXT NOT NULL, `street` TEXT NOT NULL, `postalCode` TEXT NOT NULL, PRIMARY KEY(`id`))")
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `company_table` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `fiscalCode` TEXT NOT NULL, `registrationNumber` TEXT NOT NULL, `bank` TEXT NOT NULL, `iban` TEXT NOT NULL, PRIMARY KEY(`id`))")
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `form_field_table` (`formType` TEXT NOT NULL, `name` TEXT NOT NULL, `label` TEXT NOT NULL, `required` INTEGER NOT NULL, `pattern` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`formType`, `name`))")
                    // Room's bookkeeping table, holding one row with the identity hash of this
                    // schema.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // INSERT OR REPLACE keeps that row single when this runs again on the same
                    // file.
                    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd476e37df8437fbaf055a0e8b08c9975')")
                }

                // Room calls this when it discards the schema; only the three entity tables are
                // dropped, and room_master_table stays.
                override fun dropAllTables(connection: SQLiteConnection) {
                    connection.execSQL("DROP TABLE IF EXISTS `address_table`")
                    connection.execSQL("DROP TABLE IF EXISTS `company_table`")
                    connection.execSQL("DROP TABLE IF EXISTS `form_field_table`")
                }

                // Nothing extra runs after the tables are first created.
                override fun onCreate(connection: SQLiteConnection) {
                }

                override fun onOpen(connection: SQLiteConnection) {
                    // Attaches the invalidation tracker to this connection so observable queries
                    // on the three tables are told about writes.
                    internalInitInvalidationTracker(connection)
                }

                override fun onPreMigrate(connection: SQLiteConnection) {
                    // Removes any full-text-search sync triggers before migrating; this schema
                    // itself creates no FTS tables.
                    dropFtsSyncTriggers(connection)
                }

                // No fix-up runs after a migration.
                override fun onPostMigrate(connection: SQLiteConnection) {
                }

                // Returns a failed ValidationResult naming the first table whose on-disk shape
                // differs from the expected one, and Room reports that message as an error instead
                // of opening the database.
                override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                    // Each entry pairs a table with its entity class name, used only in the error
                    // text, and its columns in order.
                    val tables = listOf(
                        Triple("address_table", "ro.calmero.android.data_sdk.user.address.local.data.AddressLocalEntity", listOf("id", "name", "phone", "locality", "street", "postalCode")),
                        Triple("company_table", "ro.calmero.android.data_sdk.user.company.local.data.CompanyLocalEntity", listOf("id", "name", "fiscalCode", "registrationNumber", "bank", "iban")),
                        Triple("form_field_table", "ro.calmero.android.data_sdk.user.formfield.local.data.FormFieldLocalEntity", listOf("formType", "name", "label", "required", "pattern", "position")),
                    )
                    // A column is expected as INTEGER when its name is in this set and as TEXT
                    // otherwise; for form_field_table that makes required and position INTEGER and
                    // label TEXT, matching the CREATE statements.
                    val _integerColumns = setOf("id", "required", "position")
                    // Key column order matters, because TableInfo.Column records each column's
                    // 1-based place in the primary key.
                    val _primaryKeys = mapOf("address_table" to listOf("id"), "company_table" to listOf("id"), "form_field_table" to listOf("formType", "name"))
                    // Tables are checked in list order and the loop returns at the first mismatch,
                    // so later tables go unchecked.
                    for ((_table, _entity, _columnNames) in tables) {
                        val _columns: MutableMap<String, TableInfo.Column> = mutableMapOf()
                        for (_name in _columnNames) {
                            val _type = if (_name in _integerColumns) "INTEGER" else "TEXT"
                            // indexOf gives -1 for a column outside the key, so adding 1 yields 0
                            // for "not in key"; for form_field_table formType gets 1, name 2 and
                            // label 0, and for address_table id gets 1 and phone 0.
                            val _keyPosition = _primaryKeys.getValue(_table).indexOf(_name) + 1
                            // Every column is expected NOT NULL with no default value, as the
                            // CREATE statements declare.
                            _columns.put(_name, TableInfo.Column(_name, _type, true, _keyPosition, null, TableInfo.CREATED_FROM_ENTITY))
                        }
                        // No foreign keys or indices are expected on any of the three tables.
                        val _info = TableInfo(_table, _columns, mutableSetOf(), mutableSetOf())
                        // Reads the table's columns, keys and indices as SQLite reports them on
                        // this connection.
                        val _existing: TableInfo = read(connection, _table)
                        if (!_info.equals(_existing)) {
                            // Both shapes go into the message so the differing column can be
                            // spotted.
                            return ValidationResult(false, "$_table($_entity).\n Expected:\n" + _info + "\n" + " Found:\n" + _existing)
                        }
                    }
                    // Reached only when all three tables matched.
                    return ValidationResult(true, null)
                }
            }
        return _openDelegate // NOSONAR
    }

    /**
     * Writes to the three named tables are tracked; the shadow-table and view maps stay empty
     * because the schema creates no FTS tables and no views.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "address_table", "company_table", "form_field_table") // NOSONAR
    }

    override fun clearAllTables() {
        // Deletes every row in the three tables while keeping the tables; the false matches the
        // tables having no foreign keys.
        super.performClear(false, "address_table", "company_table", "form_field_table")
    }

    /**
     * Maps each DAO to the type converter classes its implementation asks for, so Room can check
     * them against the converters supplied to the builder.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(AddressDao::class, AddressDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(CompanyDao::class, CompanyDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(FormFieldDao::class, FormFieldDao_Impl.getRequiredConverters())
        return _typeConvertersMap // NOSONAR
    }

    /**
     * No auto-migrations exist, so this and createAutoMigrations return empty collections; a
     * version change with no migration falls to the destructive fallback set in UserGatewayModule.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

    /**
     * Reading value builds the DAO on first use and returns the same one afterwards.
     */
    override fun addressDao(): AddressDao = _addressDao.value

    override fun companyDao(): CompanyDao = _companyDao.value

    override fun formFieldDao(): FormFieldDao = _formFieldDao.value
}
