package ro.calmero.android.data_sdk.notification.notificationsettings.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.collections.List
import kotlin.collections.MutableList
import kotlin.collections.mutableListOf
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class NotificationSettingsDao_Impl(
  __db: RoomDatabase,
) : NotificationSettingsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfNotificationSettingsLocalEntity: EntityInsertAdapter<NotificationSettingsLocalEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfNotificationSettingsLocalEntity = object : EntityInsertAdapter<NotificationSettingsLocalEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `notification_settings_table` (`id`,`position`,`enabled`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NotificationSettingsLocalEntity) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.position.toLong())
        val _tmp: Int = if (entity.enabled) 1 else 0
        statement.bindLong(3, _tmp.toLong())
      }
    }
  }

  public override suspend fun insertNotificationSettings(items: List<NotificationSettingsLocalEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfNotificationSettingsLocalEntity.insert(_connection, items)
  }

  public override suspend fun getAllNotificationSettings(): List<NotificationSettingsLocalEntity> {
    val _sql: String = "SELECT * FROM notification_settings_table ORDER BY position"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _result: MutableList<NotificationSettingsLocalEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: NotificationSettingsLocalEntity
          val _tmpId: String = _stmt.getText(_columnIndexOfId)
          val _tmpPosition: Int = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpEnabled: Boolean
          val _tmp: Int = _stmt.getLong(_columnIndexOfEnabled).toInt()
          _tmpEnabled = _tmp != 0
          _item = NotificationSettingsLocalEntity(_tmpId,_tmpPosition,_tmpEnabled)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAllNotificationSettings(): Unit {
    val _sql: String = "DELETE FROM notification_settings_table"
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
