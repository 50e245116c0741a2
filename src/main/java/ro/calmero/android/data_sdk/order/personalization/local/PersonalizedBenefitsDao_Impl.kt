package ro.calmero.android.data_sdk.order.personalization.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.collections.List
import kotlin.reflect.KClass
import ro.calmero.android.data_sdk._common.converters.ArgbJsonTypeConverter
import ro.calmero.android.data_sdk.order.personalization.local.data.PersonalizedBenefitsLocalEntity
import ro.calmero.android.holders.ARGB

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class PersonalizedBenefitsDao_Impl(
  __db: RoomDatabase,
) : PersonalizedBenefitsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPersonalizedBenefitsLocalEntity: EntityInsertAdapter<PersonalizedBenefitsLocalEntity>

  private val __argbJsonTypeConverter: ArgbJsonTypeConverter = ArgbJsonTypeConverter()

  private val __deleteAdapterOfPersonalizedBenefitsLocalEntity: EntityDeleteOrUpdateAdapter<PersonalizedBenefitsLocalEntity>

  private val __updateAdapterOfPersonalizedBenefitsLocalEntity: EntityDeleteOrUpdateAdapter<PersonalizedBenefitsLocalEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfPersonalizedBenefitsLocalEntity = object : EntityInsertAdapter<PersonalizedBenefitsLocalEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `personalization_table` (`id`,`iconUrl`,`info`,`title`,`deeplink`,`buttonTitle`,`titleTextColor`,`additionalLabel`,`additionalLabelTextColor`,`additionalLabelBadgeColor`,`bannerImageUrl`,`bannerButtonText`,`bannerDeeplink`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PersonalizedBenefitsLocalEntity) {
        bindEntity(statement, entity)
      }
    }
    this.__deleteAdapterOfPersonalizedBenefitsLocalEntity = object : EntityDeleteOrUpdateAdapter<PersonalizedBenefitsLocalEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `personalization_table` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PersonalizedBenefitsLocalEntity) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfPersonalizedBenefitsLocalEntity = object : EntityDeleteOrUpdateAdapter<PersonalizedBenefitsLocalEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `personalization_table` SET `id` = ?,`iconUrl` = ?,`info` = ?,`title` = ?,`deeplink` = ?,`buttonTitle` = ?,`titleTextColor` = ?,`additionalLabel` = ?,`additionalLabelTextColor` = ?,`additionalLabelBadgeColor` = ?,`bannerImageUrl` = ?,`bannerButtonText` = ?,`bannerDeeplink` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PersonalizedBenefitsLocalEntity) {
        bindEntity(statement, entity)
        statement.bindLong(14, entity.id.toLong())
      }
    }
  }

  private fun bindEntity(statement: SQLiteStatement, entity: PersonalizedBenefitsLocalEntity) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.iconUrl)
    statement.bindText(3, entity.info)
    statement.bindText(4, entity.title)
    statement.bindText(5, entity.deeplink)
    statement.bindText(6, entity.buttonTitle)
    bindArgb(statement, 7, entity.titleTextColor)
    statement.bindText(8, entity.additionalLabel)
    bindArgb(statement, 9, entity.additionalLabelTextColor)
    bindArgb(statement, 10, entity.additionalLabelBadgeColor)
    bindNullableText(statement, 11, entity.bannerImageUrl)
    bindNullableText(statement, 12, entity.bannerButtonText)
    bindNullableText(statement, 13, entity.bannerDeeplink)
  }

  private fun bindArgb(statement: SQLiteStatement, index: Int, value: ARGB?) {
    bindNullableText(statement, index, __argbJsonTypeConverter.fromArgb(value))
  }

  private fun bindNullableText(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) {
      statement.bindNull(index)
    } else {
      statement.bindText(index, value)
    }
  }

  public override suspend fun insertAllPersonalizedBenefits(personalizations: List<PersonalizedBenefitsLocalEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPersonalizedBenefitsLocalEntity.insert(_connection, personalizations)
  }

  public override suspend fun insertPersonalizedBenefit(personalization: PersonalizedBenefitsLocalEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPersonalizedBenefitsLocalEntity.insert(_connection, personalization)
  }

  public override suspend fun deletePersonalizedBenefit(personalization: PersonalizedBenefitsLocalEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfPersonalizedBenefitsLocalEntity.handle(_connection, personalization)
  }

  public override suspend fun updatePersonalizedBenefit(personalization: PersonalizedBenefitsLocalEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfPersonalizedBenefitsLocalEntity.handle(_connection, personalization)
  }

  public override suspend fun setAllPersonalizedBenefits(personalizations: List<PersonalizedBenefitsLocalEntity>): Unit =
      performInTransactionSuspending(__db) { super@PersonalizedBenefitsDao_Impl.setAllPersonalizedBenefits(personalizations) }

  public override suspend fun getPersonalizedBenefits(): PersonalizedBenefitsLocalEntity {
    val _sql: String = "SELECT * FROM personalization_table LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "iconUrl")
        val _columnIndexOfInfo: Int = getColumnIndexOrThrow(_stmt, "info")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDeeplink: Int = getColumnIndexOrThrow(_stmt, "deeplink")
        val _columnIndexOfButtonTitle: Int = getColumnIndexOrThrow(_stmt, "buttonTitle")
        val _columnIndexOfTitleTextColor: Int = getColumnIndexOrThrow(_stmt, "titleTextColor")
        val _columnIndexOfAdditionalLabel: Int = getColumnIndexOrThrow(_stmt, "additionalLabel")
        val _columnIndexOfAdditionalLabelTextColor: Int = getColumnIndexOrThrow(_stmt, "additionalLabelTextColor")
        val _columnIndexOfAdditionalLabelBadgeColor: Int = getColumnIndexOrThrow(_stmt, "additionalLabelBadgeColor")
        val _columnIndexOfBannerImageUrl: Int = getColumnIndexOrThrow(_stmt, "bannerImageUrl")
        val _columnIndexOfBannerButtonText: Int = getColumnIndexOrThrow(_stmt, "bannerButtonText")
        val _columnIndexOfBannerDeeplink: Int = getColumnIndexOrThrow(_stmt, "bannerDeeplink")
        val _result: PersonalizedBenefitsLocalEntity
        if (_stmt.step()) {
          val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpIconUrl: String = _stmt.getText(_columnIndexOfIconUrl)
          val _tmpInfo: String = _stmt.getText(_columnIndexOfInfo)
          val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
          val _tmpDeeplink: String = _stmt.getText(_columnIndexOfDeeplink)
          val _tmpButtonTitle: String = _stmt.getText(_columnIndexOfButtonTitle)
          val _tmpTitleTextColor: ARGB? = __argbJsonTypeConverter.toArgb(textOrNull(_stmt, _columnIndexOfTitleTextColor))
          val _tmpAdditionalLabel: String = _stmt.getText(_columnIndexOfAdditionalLabel)
          val _tmpAdditionalLabelTextColor: ARGB? = __argbJsonTypeConverter.toArgb(textOrNull(_stmt, _columnIndexOfAdditionalLabelTextColor))
          val _tmpAdditionalLabelBadgeColor: ARGB? = __argbJsonTypeConverter.toArgb(textOrNull(_stmt, _columnIndexOfAdditionalLabelBadgeColor))
          val _tmpBannerImageUrl: String? = textOrNull(_stmt, _columnIndexOfBannerImageUrl)
          val _tmpBannerButtonText: String? = textOrNull(_stmt, _columnIndexOfBannerButtonText)
          val _tmpBannerDeeplink: String? = textOrNull(_stmt, _columnIndexOfBannerDeeplink)
          _result = PersonalizedBenefitsLocalEntity(_tmpId,_tmpIconUrl,_tmpInfo,_tmpTitle,_tmpDeeplink,_tmpButtonTitle,_tmpTitleTextColor,_tmpAdditionalLabel,_tmpAdditionalLabelTextColor,_tmpAdditionalLabelBadgeColor,_tmpBannerImageUrl,_tmpBannerButtonText,_tmpBannerDeeplink)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <ro.calmero.android.data_sdk.order.personalization.local.`data`.PersonalizedBenefitsLocalEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  private fun textOrNull(stmt: SQLiteStatement, index: Int): String? = if (stmt.isNull(index)) null else stmt.getText(index)

  public override suspend fun deleteAllPersonalizedBenefits(): Unit {
    val _sql: String = "DELETE FROM personalization_table"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
