/*
 * Stores voucher rows and their extra-info child rows in SQLite through Room, implementing
 * VoucherDao over one RoomDatabase handle. The init block builds four statement adapters once.
 * Each adapter pairs an SQL text with a bind routine that writes entity fields into numbered
 * placeholders, and the insert, update and delete methods hand their entities to these adapters
 * inside a write transaction. Read methods prepare a SELECT, look up column indexes by name, then
 * walk the rows and rebuild entities, turning 0/1 integers into Booleans and groups of nullable
 * columns into embedded objects. The methods that return vouchers with extra info read the voucher
 * rows twice and fetch all matching extra-info rows in between with one batched IN query, while
 * the set methods wrap the interface's own default bodies in a single transaction.
 */
package ro.calmero.android.data_sdk.order.voucher.local

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import ro.calmero.android.data_sdk.order.voucher.local.data.VoucherCampaignLinkLocalEntity
import ro.calmero.android.data_sdk.order.voucher.local.data.VoucherExtraInfoLocalEntity
import ro.calmero.android.data_sdk.order.voucher.local.data.VoucherLocalEntity
import ro.calmero.android.data_sdk.order.voucher.local.data.VoucherLocalEntityWithExtraInfo
import ro.calmero.android.data_sdk.order.voucher.local.data.VoucherNotificationCampaignLocalEntity
import ro.calmero.android.data_sdk.order.voucher.local.data.VoucherNotificationLocalEntity

/**
 * Each public method runs its SQL on a connection lent by performSuspending or
 * performInTransactionSuspending, so callers never touch connections themselves; statements are
 * prepared per call and closed before the block returns. Column names in both the adapters and the
 * readers must match the voucher_table and voucher_extra_info_table schema, because a renamed
 * column makes the SQL fail to prepare or makes getColumnIndexOrThrow throw at read time.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "RedundantVisibilityModifier")
public class VoucherDao_Impl(
  __db: RoomDatabase,
) : VoucherDao {
  /**
   * Every call runs against this database; the adapters below hold only SQL and binding logic and
   * receive their connection from each call.
   */
  private val __db: RoomDatabase

  /**
   * Shared by insertVoucher and insertAllVouchers; its conflict rule decides what happens when a
   * voucher with the same key is already stored.
   */
  private val __insertAdapterOfVoucherLocalEntity: EntityInsertAdapter<VoucherLocalEntity>

  /**
   * Used by both extra-info insert methods; unlike the voucher adapter it aborts on conflict
   * instead of skipping the row.
   */
  private val __insertAdapterOfVoucherExtraInfoLocalEntity: EntityInsertAdapter<VoucherExtraInfoLocalEntity>

  /**
   * Delete and update adapters both match rows on id alone, so the entity must carry the id that
   * is stored; delete ignores every other field, while update overwrites all of them.
   */
  private val __deleteAdapterOfVoucherLocalEntity: EntityDeleteOrUpdateAdapter<VoucherLocalEntity>

  private val __updateAdapterOfVoucherLocalEntity: EntityDeleteOrUpdateAdapter<VoucherLocalEntity>
  /**
   * The adapters are created here, after __db is assigned, and are never replaced, so every call
   * reuses the same SQL text and bind logic.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfVoucherLocalEntity = object : EntityInsertAdapter<VoucherLocalEntity>() {
      // OR IGNORE makes SQLite skip, without error, a row that breaks a key or uniqueness
      // constraint, so an existing voucher is left untouched rather than overwritten. nullif(?, 0)
      // turns an id of 0 into NULL; for an integer primary key SQLite then assigns the next row
      // id, while any other id is stored as given. Example: id 0 becomes NULL and gets a fresh
      // key; id 17 is inserted as 17, or skipped if 17 already exists.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `voucher_table` (`id`,`hash`,`name`,`title`,`info`,`value`,`series`,`type`,`reportingType`,`status`,`expired`,`usable`,`canceled`,`validFromDate`,`validFromVisible`,`validUntilDate`,`validUntilVisible`,`usedOnDate`,`usedOnVisible`,`canceledOnDate`,`canceledOnVisible`,`campaignId`,`lastUpdated`,`notification_campaigniconUrl`,`notification_campaigninfo`,`notification_campaigntitle`,`notification_campaigndeeplink`,`notification_campaignbuttonTitle`,`pers_notificationiconUrl`,`pers_notificationinfo`,`pers_notificationtitle`,`pers_notificationdeeplink`,`pers_notificationbuttonTitle`,`discountInfo`,`campaign_linkdeeplink`,`campaign_linkdeeplinkLabel`,`isApplied`,`notificationicon`,`notificationinfo`,`isAutoApplied`,`savedVoucherText`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder numbers follow the column list above one to one: 41 values, from 1 for id to
      // 41 for savedVoucherText. Adding or moving a column needs the same change here, in the
      // update adapter and in every reader, or values land in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: VoucherLocalEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.hash)
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.title)
        statement.bindText(5, entity.info)
        statement.bindDouble(6, entity.value)
        statement.bindText(7, entity.series)
        statement.bindText(8, entity.type)
        statement.bindLong(9, entity.reportingType.toLong())
        statement.bindText(10, entity.status)
        // Booleans are stored as integers, true as 1 and false as 0; the readers treat any nonzero
        // value as true.
        val _tmp: Int = if (entity.expired) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        val _tmp_1: Int = if (entity.usable) 1 else 0
        statement.bindLong(12, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.canceled) 1 else 0
        statement.bindLong(13, _tmp_2.toLong())
        statement.bindText(14, entity.validFromDate)
        val _tmp_3: Int = if (entity.validFromVisible) 1 else 0
        statement.bindLong(15, _tmp_3.toLong())
        statement.bindText(16, entity.validUntilDate)
        val _tmp_4: Int = if (entity.validUntilVisible) 1 else 0
        statement.bindLong(17, _tmp_4.toLong())
        statement.bindText(18, entity.usedOnDate)
        val _tmp_5: Int = if (entity.usedOnVisible) 1 else 0
        statement.bindLong(19, _tmp_5.toLong())
        statement.bindText(20, entity.canceledOnDate)
        val _tmp_6: Int = if (entity.canceledOnVisible) 1 else 0
        statement.bindLong(21, _tmp_6.toLong())
        statement.bindText(22, entity.campaignId)
        statement.bindLong(23, entity.lastUpdated)
        // An embedded object spreads over its own prefixed columns, here 24 to 28. When the object
        // is null, all of them get NULL, which is exactly the pattern the readers test to rebuild
        // it as null.
        val _tmpCampaignNotification: VoucherNotificationCampaignLocalEntity? = entity.notificationCampaign
        if (_tmpCampaignNotification == null) {
          statement.bindNull(24)
          statement.bindNull(25)
          statement.bindNull(26)
          statement.bindNull(27)
          statement.bindNull(28)
        } else {
          statement.bindText(24, _tmpCampaignNotification.iconUrl)
          statement.bindText(25, _tmpCampaignNotification.info)
          statement.bindText(26, _tmpCampaignNotification.title)
          statement.bindText(27, _tmpCampaignNotification.deeplink)
          statement.bindText(28, _tmpCampaignNotification.buttonTitle)
        }
        // persNotification has the same type as notificationCampaign but its own pers_notification
        // columns, 29 to 33, bound by the same null-or-all-fields rule.
        val _tmpPersNotification: VoucherNotificationCampaignLocalEntity? = entity.persNotification
        if (_tmpPersNotification == null) {
          statement.bindNull(29)
          statement.bindNull(30)
          statement.bindNull(31)
          statement.bindNull(32)
          statement.bindNull(33)
        } else {
          statement.bindText(29, _tmpPersNotification.iconUrl)
          statement.bindText(30, _tmpPersNotification.info)
          statement.bindText(31, _tmpPersNotification.title)
          statement.bindText(32, _tmpPersNotification.deeplink)
          statement.bindText(33, _tmpPersNotification.buttonTitle)
        }
        statement.bindText(34, entity.discountInfo)
        // The campaign link takes two columns, 35 and 36; a null link writes NULL to both.
        val _tmpCampaignLink: VoucherCampaignLinkLocalEntity? = entity.campaignLink
        if (_tmpCampaignLink == null) {
          statement.bindNull(35)
          statement.bindNull(36)
        } else {
          statement.bindText(35, _tmpCampaignLink.deeplink)
          statement.bindText(36, _tmpCampaignLink.deeplinkLabel)
        }
        val _tmp_7: Int = if (entity.isApplied) 1 else 0
        statement.bindLong(37, _tmp_7.toLong())
        // isApplied at 37 sits between the link and this object, so the notification takes 38 and
        // 39 rather than 36 and 37.
        val _tmpNotification: VoucherNotificationLocalEntity? = entity.notification
        if (_tmpNotification == null) {
          statement.bindNull(38)
          statement.bindNull(39)
        } else {
          statement.bindText(38, _tmpNotification.icon)
          statement.bindText(39, _tmpNotification.info)
        }
        // isAutoApplied and savedVoucherText close the list at 40 and 41, matching the last two
        // names in the INSERT column list.
        val _tmp_8: Int = if (entity.isAutoApplied) 1 else 0
        statement.bindLong(40, _tmp_8.toLong())
        statement.bindText(41, entity.savedVoucherText)
      }
    }
    // OR ABORT stops the statement with a constraint error that reaches the caller as an
    // exception, so a duplicate extra-info row is never silently dropped. The same nullif(?, 0)
    // rule lets an id of 0 receive a key assigned by the database.
    this.__insertAdapterOfVoucherExtraInfoLocalEntity = object :
        EntityInsertAdapter<VoucherExtraInfoLocalEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `voucher_extra_info_table` (`id`,`voucherId`,`title`,`description`) VALUES (nullif(?, 0),?,?,?)"

      // voucherId links this row to a voucher. The relation readers group extra-info rows by this
      // value, so it must equal the owning voucher's id for the row to show up with that voucher.
      protected override fun bind(statement: SQLiteStatement, entity: VoucherExtraInfoLocalEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.voucherId.toLong())
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.description)
      }
    }
    // Removes at most the row whose id equals the entity's id; an id that is not in the table
    // changes nothing.
    this.__deleteAdapterOfVoucherLocalEntity = object :
        EntityDeleteOrUpdateAdapter<VoucherLocalEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `voucher_table` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: VoucherLocalEntity) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    // Rewrites every column of the row whose id equals the entity's id, including id itself, which
    // is set to the same value. OR REPLACE means that if the new values collide with another row's
    // unique constraint, SQLite deletes that other row rather than failing the update. When no row
    // has the id, nothing changes.
    this.__updateAdapterOfVoucherLocalEntity = object :
        EntityDeleteOrUpdateAdapter<VoucherLocalEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `voucher_table` SET `id` = ?,`hash` = ?,`name` = ?,`title` = ?,`info` = ?,`value` = ?,`series` = ?,`type` = ?,`reportingType` = ?,`status` = ?,`expired` = ?,`usable` = ?,`canceled` = ?,`validFromDate` = ?,`validFromVisible` = ?,`validUntilDate` = ?,`validUntilVisible` = ?,`usedOnDate` = ?,`usedOnVisible` = ?,`canceledOnDate` = ?,`canceledOnVisible` = ?,`campaignId` = ?,`lastUpdated` = ?,`notification_campaigniconUrl` = ?,`notification_campaigninfo` = ?,`notification_campaigntitle` = ?,`notification_campaigndeeplink` = ?,`notification_campaignbuttonTitle` = ?,`pers_notificationiconUrl` = ?,`pers_notificationinfo` = ?,`pers_notificationtitle` = ?,`pers_notificationdeeplink` = ?,`pers_notificationbuttonTitle` = ?,`discountInfo` = ?,`campaign_linkdeeplink` = ?,`campaign_linkdeeplinkLabel` = ?,`isApplied` = ?,`notificationicon` = ?,`notificationinfo` = ?,`isAutoApplied` = ?,`savedVoucherText` = ? WHERE `id` = ?"

      // Positions 1 to 41 repeat the insert binding exactly, so both adapters must change together
      // when a column is added or moved.
      protected override fun bind(statement: SQLiteStatement, entity: VoucherLocalEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.hash)
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.title)
        statement.bindText(5, entity.info)
        statement.bindDouble(6, entity.value)
        statement.bindText(7, entity.series)
        statement.bindText(8, entity.type)
        statement.bindLong(9, entity.reportingType.toLong())
        statement.bindText(10, entity.status)
        val _tmp: Int = if (entity.expired) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        val _tmp_1: Int = if (entity.usable) 1 else 0
        statement.bindLong(12, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.canceled) 1 else 0
        statement.bindLong(13, _tmp_2.toLong())
        statement.bindText(14, entity.validFromDate)
        val _tmp_3: Int = if (entity.validFromVisible) 1 else 0
        statement.bindLong(15, _tmp_3.toLong())
        statement.bindText(16, entity.validUntilDate)
        val _tmp_4: Int = if (entity.validUntilVisible) 1 else 0
        statement.bindLong(17, _tmp_4.toLong())
        statement.bindText(18, entity.usedOnDate)
        val _tmp_5: Int = if (entity.usedOnVisible) 1 else 0
        statement.bindLong(19, _tmp_5.toLong())
        statement.bindText(20, entity.canceledOnDate)
        val _tmp_6: Int = if (entity.canceledOnVisible) 1 else 0
        statement.bindLong(21, _tmp_6.toLong())
        statement.bindText(22, entity.campaignId)
        statement.bindLong(23, entity.lastUpdated)
        val _tmpCampaignNotification: VoucherNotificationCampaignLocalEntity? = entity.notificationCampaign
        if (_tmpCampaignNotification == null) {
          statement.bindNull(24)
          statement.bindNull(25)
          statement.bindNull(26)
          statement.bindNull(27)
          statement.bindNull(28)
        } else {
          statement.bindText(24, _tmpCampaignNotification.iconUrl)
          statement.bindText(25, _tmpCampaignNotification.info)
          statement.bindText(26, _tmpCampaignNotification.title)
          statement.bindText(27, _tmpCampaignNotification.deeplink)
          statement.bindText(28, _tmpCampaignNotification.buttonTitle)
        }
        val _tmpPersNotification: VoucherNotificationCampaignLocalEntity? = entity.persNotification
        if (_tmpPersNotification == null) {
          statement.bindNull(29)
          statement.bindNull(30)
          statement.bindNull(31)
          statement.bindNull(32)
          statement.bindNull(33)
        } else {
          statement.bindText(29, _tmpPersNotification.iconUrl)
          statement.bindText(30, _tmpPersNotification.info)
          statement.bindText(31, _tmpPersNotification.title)
          statement.bindText(32, _tmpPersNotification.deeplink)
          statement.bindText(33, _tmpPersNotification.buttonTitle)
        }
        statement.bindText(34, entity.discountInfo)
        val _tmpCampaignLink: VoucherCampaignLinkLocalEntity? = entity.campaignLink
        if (_tmpCampaignLink == null) {
          statement.bindNull(35)
          statement.bindNull(36)
        } else {
          statement.bindText(35, _tmpCampaignLink.deeplink)
          statement.bindText(36, _tmpCampaignLink.deeplinkLabel)
        }
        val _tmp_7: Int = if (entity.isApplied) 1 else 0
        statement.bindLong(37, _tmp_7.toLong())
        val _tmpNotification: VoucherNotificationLocalEntity? = entity.notification
        if (_tmpNotification == null) {
          statement.bindNull(38)
          statement.bindNull(39)
        } else {
          statement.bindText(38, _tmpNotification.icon)
          statement.bindText(39, _tmpNotification.info)
        }
        val _tmp_8: Int = if (entity.isAutoApplied) 1 else 0
        statement.bindLong(40, _tmp_8.toLong())
        statement.bindText(41, entity.savedVoucherText)
        // The id is bound twice: once at 1 as the new value in SET, and once here at 42 for the
        // WHERE clause that finds the row.
        statement.bindLong(42, entity.id.toLong())
      }
    }
  }

  /**
   * Runs in a write transaction (read-only false, transaction true). The result is the row id
   * SQLite reports for the new row; when OR IGNORE skips a conflicting voucher, Room reports -1
   * instead, so a -1 means nothing was inserted.
   */
  public override suspend fun insertVoucher(voucher: VoucherLocalEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfVoucherLocalEntity.insertAndReturnId(_connection, voucher)
    _result
  }

  /**
   * All vouchers go in within one transaction. Each conflicting voucher is skipped on its own
   * while the rest are still inserted, and an empty list inserts nothing.
   */
  public override suspend fun insertAllVouchers(vouchers: List<VoucherLocalEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVoucherLocalEntity.insert(_connection, vouchers)
  }

  /**
   * A constraint conflict throws, and because the insert runs inside a transaction, nothing from
   * this call is kept.
   */
  public override suspend fun insertExtraInfo(extraInfo: VoucherExtraInfoLocalEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVoucherExtraInfoLocalEntity.insert(_connection, extraInfo)
  }

  /**
   * One transaction covers the whole list, so a single conflicting entity throws and rolls back
   * every row inserted before it in this call.
   */
  public override suspend fun insertAllExtraInfo(extraInfo: List<VoucherExtraInfoLocalEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVoucherExtraInfoLocalEntity.insert(_connection, extraInfo)
  }

  /**
   * Only the entity's id matters; the call does nothing when no stored row has that id.
   */
  public override suspend fun deleteVoucher(voucher: VoucherLocalEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfVoucherLocalEntity.handle(_connection, voucher)
  }

  /**
   * The voucher is matched by id; an id that is not in the table updates nothing, and the voucher
   * is not inserted either.
   */
  public override suspend fun updateVoucher(voucher: VoucherLocalEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfVoucherLocalEntity.handle(_connection, voucher)
  }

  /**
   * Runs the interface's default body for this method inside one transaction, so all the DAO calls
   * it makes commit together or, if any of them throws, roll back together. The three set methods
   * below use the same wrapping.
   */
  public override suspend fun setAllVouchers(vouchers: List<VoucherLocalEntity>): Unit = performInTransactionSuspending(__db) { super@VoucherDao_Impl.setAllVouchers(vouchers) }

  /**
   * Runs the interface's default body for the extra-info list in one transaction; if it throws,
   * the database returns to its state before the call.
   */
  public override suspend fun setAllExtraInfo(extraInfo: List<VoucherExtraInfoLocalEntity>): Unit = performInTransactionSuspending(__db) { super@VoucherDao_Impl.setAllExtraInfo(extraInfo) }

  /**
   * Single-voucher form under the same transaction, so a failure partway through leaves the
   * database as it was before the call.
   */
  public override suspend fun setVoucherWithExtraInfo(voucherLocalEntityWithExtraInfo: VoucherLocalEntityWithExtraInfo): Unit = performInTransactionSuspending(__db) { super@VoucherDao_Impl.setVoucherWithExtraInfo(voucherLocalEntityWithExtraInfo) }

  /**
   * List form of the call above under one transaction, so the whole list is applied together or
   * not at all.
   */
  public override suspend fun setAllVouchersWithExtraInfo(vouchersWithExtraInfo: List<VoucherLocalEntityWithExtraInfo>): Unit = performInTransactionSuspending(__db) { super@VoucherDao_Impl.setAllVouchersWithExtraInfo(vouchersWithExtraInfo) }

  /**
   * Read-only and outside a transaction. The query has no ORDER BY, so entities come in whatever
   * order SQLite yields the rows, and an empty table gives an empty list.
   */
  public override suspend fun getAllVouchers(): List<VoucherLocalEntity> {
    val _sql: String = "SELECT * FROM voucher_table"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up by name once, before the row loop, so a missing column throws here
        // rather than partway through reading. The embedded columns are looked up last, but their
        // position in the table does not matter.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfHash: Int = getColumnIndexOrThrow(_stmt, "hash")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfInfo: Int = getColumnIndexOrThrow(_stmt, "info")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfSeries: Int = getColumnIndexOrThrow(_stmt, "series")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfReportingType: Int = getColumnIndexOrThrow(_stmt, "reportingType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfExpired: Int = getColumnIndexOrThrow(_stmt, "expired")
        val _columnIndexOfUsable: Int = getColumnIndexOrThrow(_stmt, "usable")
        val _columnIndexOfCanceled: Int = getColumnIndexOrThrow(_stmt, "canceled")
        val _columnIndexOfValidFromDate: Int = getColumnIndexOrThrow(_stmt, "validFromDate")
        val _columnIndexOfValidFromVisible: Int = getColumnIndexOrThrow(_stmt, "validFromVisible")
        val _columnIndexOfValidUntilDate: Int = getColumnIndexOrThrow(_stmt, "validUntilDate")
        val _columnIndexOfValidUntilVisible: Int = getColumnIndexOrThrow(_stmt, "validUntilVisible")
        val _columnIndexOfUsedOnDate: Int = getColumnIndexOrThrow(_stmt, "usedOnDate")
        val _columnIndexOfUsedOnVisible: Int = getColumnIndexOrThrow(_stmt, "usedOnVisible")
        val _columnIndexOfCanceledOnDate: Int = getColumnIndexOrThrow(_stmt, "canceledOnDate")
        val _columnIndexOfCanceledOnVisible: Int = getColumnIndexOrThrow(_stmt, "canceledOnVisible")
        val _columnIndexOfCampaignId: Int = getColumnIndexOrThrow(_stmt, "campaignId")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
        val _columnIndexOfDiscountInfo: Int = getColumnIndexOrThrow(_stmt, "discountInfo")
        val _columnIndexOfIsApplied: Int = getColumnIndexOrThrow(_stmt, "isApplied")
        val _columnIndexOfIsAutoApplied: Int = getColumnIndexOrThrow(_stmt, "isAutoApplied")
        val _columnIndexOfSavedVoucherText: Int = getColumnIndexOrThrow(_stmt, "savedVoucherText")
        val _columnIndexOfCampaignNotificationIconUrl: Int = getColumnIndexOrThrow(_stmt, "notification_campaigniconUrl")
        val _columnIndexOfCampaignNotificationInfo: Int = getColumnIndexOrThrow(_stmt, "notification_campaigninfo")
        val _columnIndexOfCampaignNotificationTitle: Int = getColumnIndexOrThrow(_stmt, "notification_campaigntitle")
        val _columnIndexOfCampaignNotificationDeeplink: Int = getColumnIndexOrThrow(_stmt, "notification_campaigndeeplink")
        val _columnIndexOfCampaignNotificationButtonTitle: Int = getColumnIndexOrThrow(_stmt, "notification_campaignbuttonTitle")
        val _columnIndexOfPersNotificationIconUrl: Int = getColumnIndexOrThrow(_stmt, "pers_notificationiconUrl")
        val _columnIndexOfPersNotificationInfo: Int = getColumnIndexOrThrow(_stmt, "pers_notificationinfo")
        val _columnIndexOfPersNotificationTitle: Int = getColumnIndexOrThrow(_stmt, "pers_notificationtitle")
        val _columnIndexOfPersNotificationDeeplink: Int = getColumnIndexOrThrow(_stmt, "pers_notificationdeeplink")
        val _columnIndexOfPersNotificationButtonTitle: Int = getColumnIndexOrThrow(_stmt, "pers_notificationbuttonTitle")
        val _columnIndexOfCampaignLinkDeeplink: Int = getColumnIndexOrThrow(_stmt, "campaign_linkdeeplink")
        val _columnIndexOfCampaignLinkDeeplinkLabel: Int = getColumnIndexOrThrow(_stmt, "campaign_linkdeeplinkLabel")
        val _columnIndexOfNotificationIcon: Int = getColumnIndexOrThrow(_stmt, "notificationicon")
        val _columnIndexOfNotificationInfo: Int = getColumnIndexOrThrow(_stmt, "notificationinfo")
        val _result: MutableList<VoucherLocalEntity> = mutableListOf()
        // step() advances one row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          val _item: VoucherLocalEntity
          val _tmpId: Int
          // The id column is read as a Long and narrowed to Int to match the entity's field.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpHash: String
          _tmpHash = _stmt.getText(_columnIndexOfHash)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpInfo: String
          _tmpInfo = _stmt.getText(_columnIndexOfInfo)
          val _tmpValue: Double
          _tmpValue = _stmt.getDouble(_columnIndexOfValue)
          val _tmpSeries: String
          _tmpSeries = _stmt.getText(_columnIndexOfSeries)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpReportingType: Int
          _tmpReportingType = _stmt.getLong(_columnIndexOfReportingType).toInt()
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpExpired: Boolean
          val _tmp: Int
          // Any nonzero integer maps to true, so a stored 2 would still read as true; only 0 reads
          // as false.
          _tmp = _stmt.getLong(_columnIndexOfExpired).toInt()
          _tmpExpired = _tmp != 0
          val _tmpUsable: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfUsable).toInt()
          _tmpUsable = _tmp_1 != 0
          val _tmpCanceled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfCanceled).toInt()
          _tmpCanceled = _tmp_2 != 0
          val _tmpValidFromDate: String
          _tmpValidFromDate = _stmt.getText(_columnIndexOfValidFromDate)
          val _tmpValidFromVisible: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfValidFromVisible).toInt()
          _tmpValidFromVisible = _tmp_3 != 0
          val _tmpValidUntilDate: String
          _tmpValidUntilDate = _stmt.getText(_columnIndexOfValidUntilDate)
          val _tmpValidUntilVisible: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfValidUntilVisible).toInt()
          _tmpValidUntilVisible = _tmp_4 != 0
          val _tmpUsedOnDate: String
          _tmpUsedOnDate = _stmt.getText(_columnIndexOfUsedOnDate)
          val _tmpUsedOnVisible: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfUsedOnVisible).toInt()
          _tmpUsedOnVisible = _tmp_5 != 0
          val _tmpCanceledOnDate: String
          _tmpCanceledOnDate = _stmt.getText(_columnIndexOfCanceledOnDate)
          val _tmpCanceledOnVisible: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfCanceledOnVisible).toInt()
          _tmpCanceledOnVisible = _tmp_6 != 0
          val _tmpCampaignId: String
          _tmpCampaignId = _stmt.getText(_columnIndexOfCampaignId)
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          val _tmpDiscountInfo: String
          _tmpDiscountInfo = _stmt.getText(_columnIndexOfDiscountInfo)
          val _tmpIsApplied: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsApplied).toInt()
          _tmpIsApplied = _tmp_7 != 0
          val _tmpIsAutoApplied: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsAutoApplied).toInt()
          _tmpIsAutoApplied = _tmp_8 != 0
          val _tmpSavedVoucherText: String
          _tmpSavedVoucherText = _stmt.getText(_columnIndexOfSavedVoucherText)
          // An embedded object is rebuilt as null only when all five of its columns are NULL,
          // matching the binder that writes NULL to all five for a null object. If at least one
          // column holds a value, the object is built from all five.
          val _tmpCampaignNotification: VoucherNotificationCampaignLocalEntity?
          if (_stmt.isNull(_columnIndexOfCampaignNotificationIconUrl) && _stmt.isNull(_columnIndexOfCampaignNotificationInfo) && _stmt.isNull(_columnIndexOfCampaignNotificationTitle) && _stmt.isNull(_columnIndexOfCampaignNotificationDeeplink) && _stmt.isNull(_columnIndexOfCampaignNotificationButtonTitle)) {
            _tmpCampaignNotification = null
          } else {
            val _tmpIconUrl: String
            _tmpIconUrl = _stmt.getText(_columnIndexOfCampaignNotificationIconUrl)
            val _tmpInfo_1: String
            _tmpInfo_1 = _stmt.getText(_columnIndexOfCampaignNotificationInfo)
            val _tmpTitle_1: String
            _tmpTitle_1 = _stmt.getText(_columnIndexOfCampaignNotificationTitle)
            val _tmpDeeplink: String
            _tmpDeeplink = _stmt.getText(_columnIndexOfCampaignNotificationDeeplink)
            val _tmpButtonTitle: String
            _tmpButtonTitle = _stmt.getText(_columnIndexOfCampaignNotificationButtonTitle)
            _tmpCampaignNotification = VoucherNotificationCampaignLocalEntity(_tmpIconUrl,_tmpInfo_1,_tmpTitle_1,_tmpDeeplink,_tmpButtonTitle)
          }
          // The same all-NULL test runs on the pers_notification columns. The two notification
          // objects are decided independently, so a row can carry one, both or neither.
          val _tmpPersNotification: VoucherNotificationCampaignLocalEntity?
          if (_stmt.isNull(_columnIndexOfPersNotificationIconUrl) && _stmt.isNull(_columnIndexOfPersNotificationInfo) && _stmt.isNull(_columnIndexOfPersNotificationTitle) && _stmt.isNull(_columnIndexOfPersNotificationDeeplink) && _stmt.isNull(_columnIndexOfPersNotificationButtonTitle)) {
            _tmpPersNotification = null
          } else {
            val _tmpIconUrl_1: String
            _tmpIconUrl_1 = _stmt.getText(_columnIndexOfPersNotificationIconUrl)
            val _tmpInfo_2: String
            _tmpInfo_2 = _stmt.getText(_columnIndexOfPersNotificationInfo)
            val _tmpTitle_2: String
            _tmpTitle_2 = _stmt.getText(_columnIndexOfPersNotificationTitle)
            val _tmpDeeplink_1: String
            _tmpDeeplink_1 = _stmt.getText(_columnIndexOfPersNotificationDeeplink)
            val _tmpButtonTitle_1: String
            _tmpButtonTitle_1 = _stmt.getText(_columnIndexOfPersNotificationButtonTitle)
            _tmpPersNotification = VoucherNotificationCampaignLocalEntity(_tmpIconUrl_1,_tmpInfo_2,_tmpTitle_2,_tmpDeeplink_1,_tmpButtonTitle_1)
          }
          // Two-column versions of the same rule decide the campaign link and, below, the
          // notification.
          val _tmpCampaignLink: VoucherCampaignLinkLocalEntity?
          if (_stmt.isNull(_columnIndexOfCampaignLinkDeeplink) && _stmt.isNull(_columnIndexOfCampaignLinkDeeplinkLabel)) {
            _tmpCampaignLink = null
          } else {
            val _tmpDeeplink_2: String
            _tmpDeeplink_2 = _stmt.getText(_columnIndexOfCampaignLinkDeeplink)
            val _tmpDeeplinkLabel: String
            _tmpDeeplinkLabel = _stmt.getText(_columnIndexOfCampaignLinkDeeplinkLabel)
            _tmpCampaignLink = VoucherCampaignLinkLocalEntity(_tmpDeeplink_2,_tmpDeeplinkLabel)
          }
          val _tmpNotification: VoucherNotificationLocalEntity?
          if (_stmt.isNull(_columnIndexOfNotificationIcon) && _stmt.isNull(_columnIndexOfNotificationInfo)) {
            _tmpNotification = null
          } else {
            val _tmpIcon: String
            _tmpIcon = _stmt.getText(_columnIndexOfNotificationIcon)
            val _tmpInfo_3: String
            _tmpInfo_3 = _stmt.getText(_columnIndexOfNotificationInfo)
            _tmpNotification = VoucherNotificationLocalEntity(_tmpIcon,_tmpInfo_3)
          }
          // The constructor takes the embedded objects in the middle of its parameter list:
          // notificationCampaign and persNotification after lastUpdated, campaignLink after
          // discountInfo, and notification after isApplied. This differs from the order the
          // columns were read, so keep the argument order in step with the entity's constructor.
          _item = VoucherLocalEntity(_tmpId,_tmpHash,_tmpName,_tmpTitle,_tmpInfo,_tmpValue,_tmpSeries,_tmpType,_tmpReportingType,_tmpStatus,_tmpExpired,_tmpUsable,_tmpCanceled,_tmpValidFromDate,_tmpValidFromVisible,_tmpValidUntilDate,_tmpValidUntilVisible,_tmpUsedOnDate,_tmpUsedOnVisible,_tmpCanceledOnDate,_tmpCanceledOnVisible,_tmpCampaignId,_tmpLastUpdated,_tmpCampaignNotification,_tmpPersNotification,_tmpDiscountInfo,_tmpCampaignLink,_tmpIsApplied,_tmpNotification,_tmpIsAutoApplied,_tmpSavedVoucherText)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even when mapping throws, so no prepared statement outlives the
        // connection block.
        _stmt.close()
      }
    }
  }

  /**
   * Binds voucherId to the single placeholder and maps only the first row returned. When no row
   * has that id, the call throws instead of returning null, so a missing voucher reaches the
   * caller as an exception.
   */
  public override suspend fun getVoucher(voucherId: Int): VoucherLocalEntity {
    val _sql: String = "SELECT * FROM voucher_table WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, voucherId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfHash: Int = getColumnIndexOrThrow(_stmt, "hash")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfInfo: Int = getColumnIndexOrThrow(_stmt, "info")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfSeries: Int = getColumnIndexOrThrow(_stmt, "series")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfReportingType: Int = getColumnIndexOrThrow(_stmt, "reportingType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfExpired: Int = getColumnIndexOrThrow(_stmt, "expired")
        val _columnIndexOfUsable: Int = getColumnIndexOrThrow(_stmt, "usable")
        val _columnIndexOfCanceled: Int = getColumnIndexOrThrow(_stmt, "canceled")
        val _columnIndexOfValidFromDate: Int = getColumnIndexOrThrow(_stmt, "validFromDate")
        val _columnIndexOfValidFromVisible: Int = getColumnIndexOrThrow(_stmt, "validFromVisible")
        val _columnIndexOfValidUntilDate: Int = getColumnIndexOrThrow(_stmt, "validUntilDate")
        val _columnIndexOfValidUntilVisible: Int = getColumnIndexOrThrow(_stmt, "validUntilVisible")
        val _columnIndexOfUsedOnDate: Int = getColumnIndexOrThrow(_stmt, "usedOnDate")
        val _columnIndexOfUsedOnVisible: Int = getColumnIndexOrThrow(_stmt, "usedOnVisible")
        val _columnIndexOfCanceledOnDate: Int = getColumnIndexOrThrow(_stmt, "canceledOnDate")
        val _columnIndexOfCanceledOnVisible: Int = getColumnIndexOrThrow(_stmt, "canceledOnVisible")
        val _columnIndexOfCampaignId: Int = getColumnIndexOrThrow(_stmt, "campaignId")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
        val _columnIndexOfDiscountInfo: Int = getColumnIndexOrThrow(_stmt, "discountInfo")
        val _columnIndexOfIsApplied: Int = getColumnIndexOrThrow(_stmt, "isApplied")
        val _columnIndexOfIsAutoApplied: Int = getColumnIndexOrThrow(_stmt, "isAutoApplied")
        val _columnIndexOfSavedVoucherText: Int = getColumnIndexOrThrow(_stmt, "savedVoucherText")
        val _columnIndexOfCampaignNotificationIconUrl: Int = getColumnIndexOrThrow(_stmt, "notification_campaigniconUrl")
        val _columnIndexOfCampaignNotificationInfo: Int = getColumnIndexOrThrow(_stmt, "notification_campaigninfo")
        val _columnIndexOfCampaignNotificationTitle: Int = getColumnIndexOrThrow(_stmt, "notification_campaigntitle")
        val _columnIndexOfCampaignNotificationDeeplink: Int = getColumnIndexOrThrow(_stmt, "notification_campaigndeeplink")
        val _columnIndexOfCampaignNotificationButtonTitle: Int = getColumnIndexOrThrow(_stmt, "notification_campaignbuttonTitle")
        val _columnIndexOfPersNotificationIconUrl: Int = getColumnIndexOrThrow(_stmt, "pers_notificationiconUrl")
        val _columnIndexOfPersNotificationInfo: Int = getColumnIndexOrThrow(_stmt, "pers_notificationinfo")
        val _columnIndexOfPersNotificationTitle: Int = getColumnIndexOrThrow(_stmt, "pers_notificationtitle")
        val _columnIndexOfPersNotificationDeeplink: Int = getColumnIndexOrThrow(_stmt, "pers_notificationdeeplink")
        val _columnIndexOfPersNotificationButtonTitle: Int = getColumnIndexOrThrow(_stmt, "pers_notificationbuttonTitle")
        val _columnIndexOfCampaignLinkDeeplink: Int = getColumnIndexOrThrow(_stmt, "campaign_linkdeeplink")
        val _columnIndexOfCampaignLinkDeeplinkLabel: Int = getColumnIndexOrThrow(_stmt, "campaign_linkdeeplinkLabel")
        val _columnIndexOfNotificationIcon: Int = getColumnIndexOrThrow(_stmt, "notificationicon")
        val _columnIndexOfNotificationInfo: Int = getColumnIndexOrThrow(_stmt, "notificationinfo")
        val _result: VoucherLocalEntity
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpHash: String
          _tmpHash = _stmt.getText(_columnIndexOfHash)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpInfo: String
          _tmpInfo = _stmt.getText(_columnIndexOfInfo)
          val _tmpValue: Double
          _tmpValue = _stmt.getDouble(_columnIndexOfValue)
          val _tmpSeries: String
          _tmpSeries = _stmt.getText(_columnIndexOfSeries)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpReportingType: Int
          _tmpReportingType = _stmt.getLong(_columnIndexOfReportingType).toInt()
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpExpired: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfExpired).toInt()
          _tmpExpired = _tmp != 0
          val _tmpUsable: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfUsable).toInt()
          _tmpUsable = _tmp_1 != 0
          val _tmpCanceled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfCanceled).toInt()
          _tmpCanceled = _tmp_2 != 0
          val _tmpValidFromDate: String
          _tmpValidFromDate = _stmt.getText(_columnIndexOfValidFromDate)
          val _tmpValidFromVisible: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfValidFromVisible).toInt()
          _tmpValidFromVisible = _tmp_3 != 0
          val _tmpValidUntilDate: String
          _tmpValidUntilDate = _stmt.getText(_columnIndexOfValidUntilDate)
          val _tmpValidUntilVisible: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfValidUntilVisible).toInt()
          _tmpValidUntilVisible = _tmp_4 != 0
          val _tmpUsedOnDate: String
          _tmpUsedOnDate = _stmt.getText(_columnIndexOfUsedOnDate)
          val _tmpUsedOnVisible: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfUsedOnVisible).toInt()
          _tmpUsedOnVisible = _tmp_5 != 0
          val _tmpCanceledOnDate: String
          _tmpCanceledOnDate = _stmt.getText(_columnIndexOfCanceledOnDate)
          val _tmpCanceledOnVisible: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfCanceledOnVisible).toInt()
          _tmpCanceledOnVisible = _tmp_6 != 0
          val _tmpCampaignId: String
          _tmpCampaignId = _stmt.getText(_columnIndexOfCampaignId)
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          val _tmpDiscountInfo: String
          _tmpDiscountInfo = _stmt.getText(_columnIndexOfDiscountInfo)
          val _tmpIsApplied: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsApplied).toInt()
          _tmpIsApplied = _tmp_7 != 0
          val _tmpIsAutoApplied: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsAutoApplied).toInt()
          _tmpIsAutoApplied = _tmp_8 != 0
          val _tmpSavedVoucherText: String
          _tmpSavedVoucherText = _stmt.getText(_columnIndexOfSavedVoucherText)
          val _tmpCampaignNotification: VoucherNotificationCampaignLocalEntity?
          if (_stmt.isNull(_columnIndexOfCampaignNotificationIconUrl) && _stmt.isNull(_columnIndexOfCampaignNotificationInfo) && _stmt.isNull(_columnIndexOfCampaignNotificationTitle) && _stmt.isNull(_columnIndexOfCampaignNotificationDeeplink) && _stmt.isNull(_columnIndexOfCampaignNotificationButtonTitle)) {
            _tmpCampaignNotification = null
          } else {
            val _tmpIconUrl: String
            _tmpIconUrl = _stmt.getText(_columnIndexOfCampaignNotificationIconUrl)
            val _tmpInfo_1: String
            _tmpInfo_1 = _stmt.getText(_columnIndexOfCampaignNotificationInfo)
            val _tmpTitle_1: String
            _tmpTitle_1 = _stmt.getText(_columnIndexOfCampaignNotificationTitle)
            val _tmpDeeplink: String
            _tmpDeeplink = _stmt.getText(_columnIndexOfCampaignNotificationDeeplink)
            val _tmpButtonTitle: String
            _tmpButtonTitle = _stmt.getText(_columnIndexOfCampaignNotificationButtonTitle)
            _tmpCampaignNotification = VoucherNotificationCampaignLocalEntity(_tmpIconUrl,_tmpInfo_1,_tmpTitle_1,_tmpDeeplink,_tmpButtonTitle)
          }
          val _tmpPersNotification: VoucherNotificationCampaignLocalEntity?
          if (_stmt.isNull(_columnIndexOfPersNotificationIconUrl) && _stmt.isNull(_columnIndexOfPersNotificationInfo) && _stmt.isNull(_columnIndexOfPersNotificationTitle) && _stmt.isNull(_columnIndexOfPersNotificationDeeplink) && _stmt.isNull(_columnIndexOfPersNotificationButtonTitle)) {
            _tmpPersNotification = null
          } else {
            val _tmpIconUrl_1: String
            _tmpIconUrl_1 = _stmt.getText(_columnIndexOfPersNotificationIconUrl)
            val _tmpInfo_2: String
            _tmpInfo_2 = _stmt.getText(_columnIndexOfPersNotificationInfo)
            val _tmpTitle_2: String
            _tmpTitle_2 = _stmt.getText(_columnIndexOfPersNotificationTitle)
            val _tmpDeeplink_1: String
            _tmpDeeplink_1 = _stmt.getText(_columnIndexOfPersNotificationDeeplink)
            val _tmpButtonTitle_1: String
            _tmpButtonTitle_1 = _stmt.getText(_columnIndexOfPersNotificationButtonTitle)
            _tmpPersNotification = VoucherNotificationCampaignLocalEntity(_tmpIconUrl_1,_tmpInfo_2,_tmpTitle_2,_tmpDeeplink_1,_tmpButtonTitle_1)
          }
          val _tmpCampaignLink: VoucherCampaignLinkLocalEntity?
          if (_stmt.isNull(_columnIndexOfCampaignLinkDeeplink) && _stmt.isNull(_columnIndexOfCampaignLinkDeeplinkLabel)) {
            _tmpCampaignLink = null
          } else {
            val _tmpDeeplink_2: String
            _tmpDeeplink_2 = _stmt.getText(_columnIndexOfCampaignLinkDeeplink)
            val _tmpDeeplinkLabel: String
            _tmpDeeplinkLabel = _stmt.getText(_columnIndexOfCampaignLinkDeeplinkLabel)
            _tmpCampaignLink = VoucherCampaignLinkLocalEntity(_tmpDeeplink_2,_tmpDeeplinkLabel)
          }
          val _tmpNotification: VoucherNotificationLocalEntity?
          if (_stmt.isNull(_columnIndexOfNotificationIcon) && _stmt.isNull(_columnIndexOfNotificationInfo)) {
            _tmpNotification = null
          } else {
            val _tmpIcon: String
            _tmpIcon = _stmt.getText(_columnIndexOfNotificationIcon)
            val _tmpInfo_3: String
            _tmpInfo_3 = _stmt.getText(_columnIndexOfNotificationInfo)
            _tmpNotification = VoucherNotificationLocalEntity(_tmpIcon,_tmpInfo_3)
          }
          _result = VoucherLocalEntity(_tmpId,_tmpHash,_tmpName,_tmpTitle,_tmpInfo,_tmpValue,_tmpSeries,_tmpType,_tmpReportingType,_tmpStatus,_tmpExpired,_tmpUsable,_tmpCanceled,_tmpValidFromDate,_tmpValidFromVisible,_tmpValidUntilDate,_tmpValidUntilVisible,_tmpUsedOnDate,_tmpUsedOnVisible,_tmpCanceledOnDate,_tmpCanceledOnVisible,_tmpCampaignId,_tmpLastUpdated,_tmpCampaignNotification,_tmpPersNotification,_tmpDiscountInfo,_tmpCampaignLink,_tmpIsApplied,_tmpNotification,_tmpIsAutoApplied,_tmpSavedVoucherText)
        } else {
          // error() throws IllegalStateException with this message, and the finally block still
          // closes the statement.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <ro.calmero.android.data_sdk.order.voucher.local.`data`.VoucherLocalEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every extra-info row whose voucherId equals the argument, in no defined order; an
   * unknown voucher id gives an empty list, not an error.
   */
  public override suspend fun getExtraInfoForVoucher(voucherId: Int): List<VoucherExtraInfoLocalEntity> {
    val _sql: String = "SELECT * FROM voucher_extra_info_table WHERE voucherId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, voucherId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfVoucherId: Int = getColumnIndexOrThrow(_stmt, "voucherId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: MutableList<VoucherExtraInfoLocalEntity> = mutableListOf()
        // Each row becomes one entity with the four fields in constructor order: id, voucherId,
        // title, description.
        while (_stmt.step()) {
          val _item: VoucherExtraInfoLocalEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpVoucherId: Int
          _tmpVoucherId = _stmt.getLong(_columnIndexOfVoucherId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          _item = VoucherExtraInfoLocalEntity(_tmpId,_tmpVoucherId,_tmpTitle,_tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike getAllVouchers, this read runs in a transaction, so the voucher rows and the extra-info
   * rows fetched between the two passes come from the same database state. The same voucher
   * statement is stepped twice: first to collect ids, then, after reset, to build the results.
   */
  public override suspend fun getAllVouchersWithExtraInfo(): List<VoucherLocalEntityWithExtraInfo> {
    val _sql: String = "SELECT * FROM voucher_table"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfHash: Int = getColumnIndexOrThrow(_stmt, "hash")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfInfo: Int = getColumnIndexOrThrow(_stmt, "info")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfSeries: Int = getColumnIndexOrThrow(_stmt, "series")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfReportingType: Int = getColumnIndexOrThrow(_stmt, "reportingType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfExpired: Int = getColumnIndexOrThrow(_stmt, "expired")
        val _columnIndexOfUsable: Int = getColumnIndexOrThrow(_stmt, "usable")
        val _columnIndexOfCanceled: Int = getColumnIndexOrThrow(_stmt, "canceled")
        val _columnIndexOfValidFromDate: Int = getColumnIndexOrThrow(_stmt, "validFromDate")
        val _columnIndexOfValidFromVisible: Int = getColumnIndexOrThrow(_stmt, "validFromVisible")
        val _columnIndexOfValidUntilDate: Int = getColumnIndexOrThrow(_stmt, "validUntilDate")
        val _columnIndexOfValidUntilVisible: Int = getColumnIndexOrThrow(_stmt, "validUntilVisible")
        val _columnIndexOfUsedOnDate: Int = getColumnIndexOrThrow(_stmt, "usedOnDate")
        val _columnIndexOfUsedOnVisible: Int = getColumnIndexOrThrow(_stmt, "usedOnVisible")
        val _columnIndexOfCanceledOnDate: Int = getColumnIndexOrThrow(_stmt, "canceledOnDate")
        val _columnIndexOfCanceledOnVisible: Int = getColumnIndexOrThrow(_stmt, "canceledOnVisible")
        val _columnIndexOfCampaignId: Int = getColumnIndexOrThrow(_stmt, "campaignId")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
        val _columnIndexOfDiscountInfo: Int = getColumnIndexOrThrow(_stmt, "discountInfo")
        val _columnIndexOfIsApplied: Int = getColumnIndexOrThrow(_stmt, "isApplied")
        val _columnIndexOfIsAutoApplied: Int = getColumnIndexOrThrow(_stmt, "isAutoApplied")
        val _columnIndexOfSavedVoucherText: Int = getColumnIndexOrThrow(_stmt, "savedVoucherText")
        val _columnIndexOfCampaignNotificationIconUrl: Int = getColumnIndexOrThrow(_stmt, "notification_campaigniconUrl")
        val _columnIndexOfCampaignNotificationInfo: Int = getColumnIndexOrThrow(_stmt, "notification_campaigninfo")
        val _columnIndexOfCampaignNotificationTitle: Int = getColumnIndexOrThrow(_stmt, "notification_campaigntitle")
        val _columnIndexOfCampaignNotificationDeeplink: Int = getColumnIndexOrThrow(_stmt, "notification_campaigndeeplink")
        val _columnIndexOfCampaignNotificationButtonTitle: Int = getColumnIndexOrThrow(_stmt, "notification_campaignbuttonTitle")
        val _columnIndexOfPersNotificationIconUrl: Int = getColumnIndexOrThrow(_stmt, "pers_notificationiconUrl")
        val _columnIndexOfPersNotificationInfo: Int = getColumnIndexOrThrow(_stmt, "pers_notificationinfo")
        val _columnIndexOfPersNotificationTitle: Int = getColumnIndexOrThrow(_stmt, "pers_notificationtitle")
        val _columnIndexOfPersNotificationDeeplink: Int = getColumnIndexOrThrow(_stmt, "pers_notificationdeeplink")
        val _columnIndexOfPersNotificationButtonTitle: Int = getColumnIndexOrThrow(_stmt, "pers_notificationbuttonTitle")
        val _columnIndexOfCampaignLinkDeeplink: Int = getColumnIndexOrThrow(_stmt, "campaign_linkdeeplink")
        val _columnIndexOfCampaignLinkDeeplinkLabel: Int = getColumnIndexOrThrow(_stmt, "campaign_linkdeeplinkLabel")
        val _columnIndexOfNotificationIcon: Int = getColumnIndexOrThrow(_stmt, "notificationicon")
        val _columnIndexOfNotificationInfo: Int = getColumnIndexOrThrow(_stmt, "notificationinfo")
        // Maps each voucher id to the list that will hold its extra-info rows;
        // fetchRelationshipVoucherExtraInfo fills these lists in place.
        val _collectionIds: LongSparseArray<MutableList<VoucherExtraInfoLocalEntity>?> = LongSparseArray<MutableList<VoucherExtraInfoLocalEntity>?>()
        // The first pass only records ids; the containsKey check keeps a repeated id from
        // replacing a list already placed in the map.
        while (_stmt.step()) {
          val _key: Long
          _key = _stmt.getLong(_columnIndexOfId)
          if (!_collectionIds.containsKey(_key)) {
            _collectionIds.put(_key, mutableListOf())
          }
        }
        // reset rewinds the statement to before its first row and keeps its bindings, so the
        // second pass sees the same rows again.
        _stmt.reset()
        // All extra-info rows for the collected ids are loaded here, before any voucher is built,
        // so the second pass only looks lists up. Example: vouchers 3 and 8 become keys, extra
        // rows with voucherId 3 land in key 3's list and those with 8 in key 8's list, and a
        // voucher with no extra rows keeps an empty list.
        fetchRelationshipVoucherExtraInfo(_connection, _collectionIds)
        val _result: MutableList<VoucherLocalEntityWithExtraInfo> = mutableListOf()
        while (_stmt.step()) {
          val _item: VoucherLocalEntityWithExtraInfo
          val _tmpVoucher: VoucherLocalEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpHash: String
          _tmpHash = _stmt.getText(_columnIndexOfHash)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpInfo: String
          _tmpInfo = _stmt.getText(_columnIndexOfInfo)
          val _tmpValue: Double
          _tmpValue = _stmt.getDouble(_columnIndexOfValue)
          val _tmpSeries: String
          _tmpSeries = _stmt.getText(_columnIndexOfSeries)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpReportingType: Int
          _tmpReportingType = _stmt.getLong(_columnIndexOfReportingType).toInt()
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpExpired: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfExpired).toInt()
          _tmpExpired = _tmp != 0
          val _tmpUsable: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfUsable).toInt()
          _tmpUsable = _tmp_1 != 0
          val _tmpCanceled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfCanceled).toInt()
          _tmpCanceled = _tmp_2 != 0
          val _tmpValidFromDate: String
          _tmpValidFromDate = _stmt.getText(_columnIndexOfValidFromDate)
          val _tmpValidFromVisible: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfValidFromVisible).toInt()
          _tmpValidFromVisible = _tmp_3 != 0
          val _tmpValidUntilDate: String
          _tmpValidUntilDate = _stmt.getText(_columnIndexOfValidUntilDate)
          val _tmpValidUntilVisible: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfValidUntilVisible).toInt()
          _tmpValidUntilVisible = _tmp_4 != 0
          val _tmpUsedOnDate: String
          _tmpUsedOnDate = _stmt.getText(_columnIndexOfUsedOnDate)
          val _tmpUsedOnVisible: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfUsedOnVisible).toInt()
          _tmpUsedOnVisible = _tmp_5 != 0
          val _tmpCanceledOnDate: String
          _tmpCanceledOnDate = _stmt.getText(_columnIndexOfCanceledOnDate)
          val _tmpCanceledOnVisible: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfCanceledOnVisible).toInt()
          _tmpCanceledOnVisible = _tmp_6 != 0
          val _tmpCampaignId: String
          _tmpCampaignId = _stmt.getText(_columnIndexOfCampaignId)
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          val _tmpDiscountInfo: String
          _tmpDiscountInfo = _stmt.getText(_columnIndexOfDiscountInfo)
          val _tmpIsApplied: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsApplied).toInt()
          _tmpIsApplied = _tmp_7 != 0
          val _tmpIsAutoApplied: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsAutoApplied).toInt()
          _tmpIsAutoApplied = _tmp_8 != 0
          val _tmpSavedVoucherText: String
          _tmpSavedVoucherText = _stmt.getText(_columnIndexOfSavedVoucherText)
          val _tmpCampaignNotification: VoucherNotificationCampaignLocalEntity?
          if (_stmt.isNull(_columnIndexOfCampaignNotificationIconUrl) && _stmt.isNull(_columnIndexOfCampaignNotificationInfo) && _stmt.isNull(_columnIndexOfCampaignNotificationTitle) && _stmt.isNull(_columnIndexOfCampaignNotificationDeeplink) && _stmt.isNull(_columnIndexOfCampaignNotificationButtonTitle)) {
            _tmpCampaignNotification = null
          } else {
            val _tmpIconUrl: String
            _tmpIconUrl = _stmt.getText(_columnIndexOfCampaignNotificationIconUrl)
            val _tmpInfo_1: String
            _tmpInfo_1 = _stmt.getText(_columnIndexOfCampaignNotificationInfo)
            val _tmpTitle_1: String
            _tmpTitle_1 = _stmt.getText(_columnIndexOfCampaignNotificationTitle)
            val _tmpDeeplink: String
            _tmpDeeplink = _stmt.getText(_columnIndexOfCampaignNotificationDeeplink)
            val _tmpButtonTitle: String
            _tmpButtonTitle = _stmt.getText(_columnIndexOfCampaignNotificationButtonTitle)
            _tmpCampaignNotification = VoucherNotificationCampaignLocalEntity(_tmpIconUrl,_tmpInfo_1,_tmpTitle_1,_tmpDeeplink,_tmpButtonTitle)
          }
          val _tmpPersNotification: VoucherNotificationCampaignLocalEntity?
          if (_stmt.isNull(_columnIndexOfPersNotificationIconUrl) && _stmt.isNull(_columnIndexOfPersNotificationInfo) && _stmt.isNull(_columnIndexOfPersNotificationTitle) && _stmt.isNull(_columnIndexOfPersNotificationDeeplink) && _stmt.isNull(_columnIndexOfPersNotificationButtonTitle)) {
            _tmpPersNotification = null
          } else {
            val _tmpIconUrl_1: String
            _tmpIconUrl_1 = _stmt.getText(_columnIndexOfPersNotificationIconUrl)
            val _tmpInfo_2: String
            _tmpInfo_2 = _stmt.getText(_columnIndexOfPersNotificationInfo)
            val _tmpTitle_2: String
            _tmpTitle_2 = _stmt.getText(_columnIndexOfPersNotificationTitle)
            val _tmpDeeplink_1: String
            _tmpDeeplink_1 = _stmt.getText(_columnIndexOfPersNotificationDeeplink)
            val _tmpButtonTitle_1: String
            _tmpButtonTitle_1 = _stmt.getText(_columnIndexOfPersNotificationButtonTitle)
            _tmpPersNotification = VoucherNotificationCampaignLocalEntity(_tmpIconUrl_1,_tmpInfo_2,_tmpTitle_2,_tmpDeeplink_1,_tmpButtonTitle_1)
          }
          val _tmpCampaignLink: VoucherCampaignLinkLocalEntity?
          if (_stmt.isNull(_columnIndexOfCampaignLinkDeeplink) && _stmt.isNull(_columnIndexOfCampaignLinkDeeplinkLabel)) {
            _tmpCampaignLink = null
          } else {
            val _tmpDeeplink_2: String
            _tmpDeeplink_2 = _stmt.getText(_columnIndexOfCampaignLinkDeeplink)
            val _tmpDeeplinkLabel: String
            _tmpDeeplinkLabel = _stmt.getText(_columnIndexOfCampaignLinkDeeplinkLabel)
            _tmpCampaignLink = VoucherCampaignLinkLocalEntity(_tmpDeeplink_2,_tmpDeeplinkLabel)
          }
          val _tmpNotification: VoucherNotificationLocalEntity?
          if (_stmt.isNull(_columnIndexOfNotificationIcon) && _stmt.isNull(_columnIndexOfNotificationInfo)) {
            _tmpNotification = null
          } else {
            val _tmpIcon: String
            _tmpIcon = _stmt.getText(_columnIndexOfNotificationIcon)
            val _tmpInfo_3: String
            _tmpInfo_3 = _stmt.getText(_columnIndexOfNotificationInfo)
            _tmpNotification = VoucherNotificationLocalEntity(_tmpIcon,_tmpInfo_3)
          }
          _tmpVoucher = VoucherLocalEntity(_tmpId,_tmpHash,_tmpName,_tmpTitle,_tmpInfo,_tmpValue,_tmpSeries,_tmpType,_tmpReportingType,_tmpStatus,_tmpExpired,_tmpUsable,_tmpCanceled,_tmpValidFromDate,_tmpValidFromVisible,_tmpValidUntilDate,_tmpValidUntilVisible,_tmpUsedOnDate,_tmpUsedOnVisible,_tmpCanceledOnDate,_tmpCanceledOnVisible,_tmpCampaignId,_tmpLastUpdated,_tmpCampaignNotification,_tmpPersNotification,_tmpDiscountInfo,_tmpCampaignLink,_tmpIsApplied,_tmpNotification,_tmpIsAutoApplied,_tmpSavedVoucherText)
          val _tmpExtraInfo: MutableList<VoucherExtraInfoLocalEntity>
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfId)
          // Every id read in this pass went into the map during the first pass, so the lookup
          // finds a list; checkNotNull throws IllegalStateException if it does not. The same list
          // object from the map becomes the entity's extra info.
          _tmpExtraInfo = checkNotNull(_collectionIds.get(_tmpKey))
          _item = VoucherLocalEntityWithExtraInfo(_tmpVoucher,_tmpExtraInfo)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Single-voucher form of the two-pass read. Because voucherId is bound before the first pass,
   * only ids equal to it are collected, and the relation query fetches only that voucher's extra
   * info.
   */
  public override suspend fun getVoucherWithExtraInfoById(voucherId: Int): VoucherLocalEntityWithExtraInfo {
    val _sql: String = "SELECT * FROM voucher_table WHERE id = ?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, voucherId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfHash: Int = getColumnIndexOrThrow(_stmt, "hash")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfInfo: Int = getColumnIndexOrThrow(_stmt, "info")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfSeries: Int = getColumnIndexOrThrow(_stmt, "series")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfReportingType: Int = getColumnIndexOrThrow(_stmt, "reportingType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfExpired: Int = getColumnIndexOrThrow(_stmt, "expired")
        val _columnIndexOfUsable: Int = getColumnIndexOrThrow(_stmt, "usable")
        val _columnIndexOfCanceled: Int = getColumnIndexOrThrow(_stmt, "canceled")
        val _columnIndexOfValidFromDate: Int = getColumnIndexOrThrow(_stmt, "validFromDate")
        val _columnIndexOfValidFromVisible: Int = getColumnIndexOrThrow(_stmt, "validFromVisible")
        val _columnIndexOfValidUntilDate: Int = getColumnIndexOrThrow(_stmt, "validUntilDate")
        val _columnIndexOfValidUntilVisible: Int = getColumnIndexOrThrow(_stmt, "validUntilVisible")
        val _columnIndexOfUsedOnDate: Int = getColumnIndexOrThrow(_stmt, "usedOnDate")
        val _columnIndexOfUsedOnVisible: Int = getColumnIndexOrThrow(_stmt, "usedOnVisible")
        val _columnIndexOfCanceledOnDate: Int = getColumnIndexOrThrow(_stmt, "canceledOnDate")
        val _columnIndexOfCanceledOnVisible: Int = getColumnIndexOrThrow(_stmt, "canceledOnVisible")
        val _columnIndexOfCampaignId: Int = getColumnIndexOrThrow(_stmt, "campaignId")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
        val _columnIndexOfDiscountInfo: Int = getColumnIndexOrThrow(_stmt, "discountInfo")
        val _columnIndexOfIsApplied: Int = getColumnIndexOrThrow(_stmt, "isApplied")
        val _columnIndexOfIsAutoApplied: Int = getColumnIndexOrThrow(_stmt, "isAutoApplied")
        val _columnIndexOfSavedVoucherText: Int = getColumnIndexOrThrow(_stmt, "savedVoucherText")
        val _columnIndexOfCampaignNotificationIconUrl: Int = getColumnIndexOrThrow(_stmt, "notification_campaigniconUrl")
        val _columnIndexOfCampaignNotificationInfo: Int = getColumnIndexOrThrow(_stmt, "notification_campaigninfo")
        val _columnIndexOfCampaignNotificationTitle: Int = getColumnIndexOrThrow(_stmt, "notification_campaigntitle")
        val _columnIndexOfCampaignNotificationDeeplink: Int = getColumnIndexOrThrow(_stmt, "notification_campaigndeeplink")
        val _columnIndexOfCampaignNotificationButtonTitle: Int = getColumnIndexOrThrow(_stmt, "notification_campaignbuttonTitle")
        val _columnIndexOfPersNotificationIconUrl: Int = getColumnIndexOrThrow(_stmt, "pers_notificationiconUrl")
        val _columnIndexOfPersNotificationInfo: Int = getColumnIndexOrThrow(_stmt, "pers_notificationinfo")
        val _columnIndexOfPersNotificationTitle: Int = getColumnIndexOrThrow(_stmt, "pers_notificationtitle")
        val _columnIndexOfPersNotificationDeeplink: Int = getColumnIndexOrThrow(_stmt, "pers_notificationdeeplink")
        val _columnIndexOfPersNotificationButtonTitle: Int = getColumnIndexOrThrow(_stmt, "pers_notificationbuttonTitle")
        val _columnIndexOfCampaignLinkDeeplink: Int = getColumnIndexOrThrow(_stmt, "campaign_linkdeeplink")
        val _columnIndexOfCampaignLinkDeeplinkLabel: Int = getColumnIndexOrThrow(_stmt, "campaign_linkdeeplinkLabel")
        val _columnIndexOfNotificationIcon: Int = getColumnIndexOrThrow(_stmt, "notificationicon")
        val _columnIndexOfNotificationInfo: Int = getColumnIndexOrThrow(_stmt, "notificationinfo")
        val _collectionIds: LongSparseArray<MutableList<VoucherExtraInfoLocalEntity>?> = LongSparseArray<MutableList<VoucherExtraInfoLocalEntity>?>()
        while (_stmt.step()) {
          val _key: Long
          _key = _stmt.getLong(_columnIndexOfId)
          if (!_collectionIds.containsKey(_key)) {
            _collectionIds.put(_key, mutableListOf())
          }
        }
        // Rewinds for the second pass; the bound voucherId stays in place.
        _stmt.reset()
        fetchRelationshipVoucherExtraInfo(_connection, _collectionIds)
        val _result: VoucherLocalEntityWithExtraInfo
        // Only the first row is mapped. With no row, the first pass left the map empty, the
        // relation fetch above returned without a query, and the else branch throws.
        if (_stmt.step()) {
          val _tmpVoucher: VoucherLocalEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpHash: String
          _tmpHash = _stmt.getText(_columnIndexOfHash)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpInfo: String
          _tmpInfo = _stmt.getText(_columnIndexOfInfo)
          val _tmpValue: Double
          _tmpValue = _stmt.getDouble(_columnIndexOfValue)
          val _tmpSeries: String
          _tmpSeries = _stmt.getText(_columnIndexOfSeries)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpReportingType: Int
          _tmpReportingType = _stmt.getLong(_columnIndexOfReportingType).toInt()
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpExpired: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfExpired).toInt()
          _tmpExpired = _tmp != 0
          val _tmpUsable: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfUsable).toInt()
          _tmpUsable = _tmp_1 != 0
          val _tmpCanceled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfCanceled).toInt()
          _tmpCanceled = _tmp_2 != 0
          val _tmpValidFromDate: String
          _tmpValidFromDate = _stmt.getText(_columnIndexOfValidFromDate)
          val _tmpValidFromVisible: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfValidFromVisible).toInt()
          _tmpValidFromVisible = _tmp_3 != 0
          val _tmpValidUntilDate: String
          _tmpValidUntilDate = _stmt.getText(_columnIndexOfValidUntilDate)
          val _tmpValidUntilVisible: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfValidUntilVisible).toInt()
          _tmpValidUntilVisible = _tmp_4 != 0
          val _tmpUsedOnDate: String
          _tmpUsedOnDate = _stmt.getText(_columnIndexOfUsedOnDate)
          val _tmpUsedOnVisible: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfUsedOnVisible).toInt()
          _tmpUsedOnVisible = _tmp_5 != 0
          val _tmpCanceledOnDate: String
          _tmpCanceledOnDate = _stmt.getText(_columnIndexOfCanceledOnDate)
          val _tmpCanceledOnVisible: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfCanceledOnVisible).toInt()
          _tmpCanceledOnVisible = _tmp_6 != 0
          val _tmpCampaignId: String
          _tmpCampaignId = _stmt.getText(_columnIndexOfCampaignId)
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          val _tmpDiscountInfo: String
          _tmpDiscountInfo = _stmt.getText(_columnIndexOfDiscountInfo)
          val _tmpIsApplied: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsApplied).toInt()
          _tmpIsApplied = _tmp_7 != 0
          val _tmpIsAutoApplied: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsAutoApplied).toInt()
          _tmpIsAutoApplied = _tmp_8 != 0
          val _tmpSavedVoucherText: String
          _tmpSavedVoucherText = _stmt.getText(_columnIndexOfSavedVoucherText)
          val _tmpCampaignNotification: VoucherNotificationCampaignLocalEntity?
          if (_stmt.isNull(_columnIndexOfCampaignNotificationIconUrl) && _stmt.isNull(_columnIndexOfCampaignNotificationInfo) && _stmt.isNull(_columnIndexOfCampaignNotificationTitle) && _stmt.isNull(_columnIndexOfCampaignNotificationDeeplink) && _stmt.isNull(_columnIndexOfCampaignNotificationButtonTitle)) {
            _tmpCampaignNotification = null
          } else {
            val _tmpIconUrl: String
            _tmpIconUrl = _stmt.getText(_columnIndexOfCampaignNotificationIconUrl)
            val _tmpInfo_1: String
            _tmpInfo_1 = _stmt.getText(_columnIndexOfCampaignNotificationInfo)
            val _tmpTitle_1: String
            _tmpTitle_1 = _stmt.getText(_columnIndexOfCampaignNotificationTitle)
            val _tmpDeeplink: String
            _tmpDeeplink = _stmt.getText(_columnIndexOfCampaignNotificationDeeplink)
            val _tmpButtonTitle: String
            _tmpButtonTitle = _stmt.getText(_columnIndexOfCampaignNotificationButtonTitle)
            _tmpCampaignNotification = VoucherNotificationCampaignLocalEntity(_tmpIconUrl,_tmpInfo_1,_tmpTitle_1,_tmpDeeplink,_tmpButtonTitle)
          }
          val _tmpPersNotification: VoucherNotificationCampaignLocalEntity?
          if (_stmt.isNull(_columnIndexOfPersNotificationIconUrl) && _stmt.isNull(_columnIndexOfPersNotificationInfo) && _stmt.isNull(_columnIndexOfPersNotificationTitle) && _stmt.isNull(_columnIndexOfPersNotificationDeeplink) && _stmt.isNull(_columnIndexOfPersNotificationButtonTitle)) {
            _tmpPersNotification = null
          } else {
            val _tmpIconUrl_1: String
            _tmpIconUrl_1 = _stmt.getText(_columnIndexOfPersNotificationIconUrl)
            val _tmpInfo_2: String
            _tmpInfo_2 = _stmt.getText(_columnIndexOfPersNotificationInfo)
            val _tmpTitle_2: String
            _tmpTitle_2 = _stmt.getText(_columnIndexOfPersNotificationTitle)
            val _tmpDeeplink_1: String
            _tmpDeeplink_1 = _stmt.getText(_columnIndexOfPersNotificationDeeplink)
            val _tmpButtonTitle_1: String
            _tmpButtonTitle_1 = _stmt.getText(_columnIndexOfPersNotificationButtonTitle)
            _tmpPersNotification = VoucherNotificationCampaignLocalEntity(_tmpIconUrl_1,_tmpInfo_2,_tmpTitle_2,_tmpDeeplink_1,_tmpButtonTitle_1)
          }
          val _tmpCampaignLink: VoucherCampaignLinkLocalEntity?
          if (_stmt.isNull(_columnIndexOfCampaignLinkDeeplink) && _stmt.isNull(_columnIndexOfCampaignLinkDeeplinkLabel)) {
            _tmpCampaignLink = null
          } else {
            val _tmpDeeplink_2: String
            _tmpDeeplink_2 = _stmt.getText(_columnIndexOfCampaignLinkDeeplink)
            val _tmpDeeplinkLabel: String
            _tmpDeeplinkLabel = _stmt.getText(_columnIndexOfCampaignLinkDeeplinkLabel)
            _tmpCampaignLink = VoucherCampaignLinkLocalEntity(_tmpDeeplink_2,_tmpDeeplinkLabel)
          }
          val _tmpNotification: VoucherNotificationLocalEntity?
          if (_stmt.isNull(_columnIndexOfNotificationIcon) && _stmt.isNull(_columnIndexOfNotificationInfo)) {
            _tmpNotification = null
          } else {
            val _tmpIcon: String
            _tmpIcon = _stmt.getText(_columnIndexOfNotificationIcon)
            val _tmpInfo_3: String
            _tmpInfo_3 = _stmt.getText(_columnIndexOfNotificationInfo)
            _tmpNotification = VoucherNotificationLocalEntity(_tmpIcon,_tmpInfo_3)
          }
          _tmpVoucher = VoucherLocalEntity(_tmpId,_tmpHash,_tmpName,_tmpTitle,_tmpInfo,_tmpValue,_tmpSeries,_tmpType,_tmpReportingType,_tmpStatus,_tmpExpired,_tmpUsable,_tmpCanceled,_tmpValidFromDate,_tmpValidFromVisible,_tmpValidUntilDate,_tmpValidUntilVisible,_tmpUsedOnDate,_tmpUsedOnVisible,_tmpCanceledOnDate,_tmpCanceledOnVisible,_tmpCampaignId,_tmpLastUpdated,_tmpCampaignNotification,_tmpPersNotification,_tmpDiscountInfo,_tmpCampaignLink,_tmpIsApplied,_tmpNotification,_tmpIsAutoApplied,_tmpSavedVoucherText)
          val _tmpExtraInfo: MutableList<VoucherExtraInfoLocalEntity>
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfId)
          _tmpExtraInfo = checkNotNull(_collectionIds.get(_tmpKey))
          _result = VoucherLocalEntityWithExtraInfo(_tmpVoucher,_tmpExtraInfo)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <ro.calmero.android.data_sdk.order.voucher.local.`data`.VoucherLocalEntityWithExtraInfo>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties voucher_table in one statement inside a write transaction. This statement names only
   * voucher_table; the extra-info table has its own deleteAllExtraInfo.
   */
  public override suspend fun deleteAllVouchers(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM voucher_table"
    // use closes the statement after the step. A DELETE produces no rows, so one step runs it to
    // completion.
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Clears every extra-info row whatever voucher it belongs to, leaving voucher_table untouched.
   */
  public override suspend fun deleteAllExtraInfo(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM voucher_extra_info_table"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Removes every extra-info row linked to the given voucher id; when nothing matches, nothing is
   * deleted.
   */
  public override suspend fun deleteExtraInfoForVoucher(voucherId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM voucher_extra_info_table WHERE voucherId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, voucherId.toLong())
      _stmt.step()
    }
  }

  /**
   * Appends to the lists already stored in _map every extra-info row whose voucherId is one of the
   * map's keys. It returns nothing and runs on the caller's connection and within the caller's
   * transaction.
   */
  private fun fetchRelationshipVoucherExtraInfo(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<VoucherExtraInfoLocalEntity>?>) {
    // No keys means no query, which also avoids building an empty IN () clause.
    if (_map.isEmpty()) {
      return
    }
    // 999 matches the default limit on bound parameters per statement in older SQLite builds.
    // Larger maps are split by recursiveFetchLongSparseArray into maps of at most 999 keys, each
    // passed back into this method; 2500 ids, for example, run as queries of 999, 999 and 502
    // keys.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        fetchRelationshipVoucherExtraInfo(_connection, _tmpMap)
      }
      return
    }
    // The IN clause gets one placeholder per key; three keys give IN (?,?,?).
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`voucherId`,`title`,`description` FROM `voucher_extra_info_table` WHERE `voucherId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the map's index order starting at parameter 1, matching the placeholders
    // one for one.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the result had no voucherId column, the method would return with every list left empty
      // rather than throwing; the finally block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "voucherId")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions follow the column order written in the SELECT above, so the four
      // fields need no name lookups.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfVoucherId: Int = 1
      val _columnIndexOfTitle: Int = 2
      val _columnIndexOfDescription: Int = 3
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // Each row is appended to the list for its voucherId, and a key with no list in the map is
        // skipped. Several rows for one voucher all go into the same list, in the order SQLite
        // returns them.
        val _tmpRelation: MutableList<VoucherExtraInfoLocalEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: VoucherExtraInfoLocalEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpVoucherId: Int
          _tmpVoucherId = _stmt.getLong(_columnIndexOfVoucherId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          _item_1 = VoucherExtraInfoLocalEntity(_tmpId,_tmpVoucherId,_tmpTitle,_tmpDescription)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns no converter classes, since every column here is bound and read with built-in text,
   * integer and double calls.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
