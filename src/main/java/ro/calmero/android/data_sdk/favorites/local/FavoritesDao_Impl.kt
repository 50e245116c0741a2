package ro.calmero.android.data_sdk.favorites.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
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
public class FavoritesDao_Impl(
  __db: RoomDatabase,
) : FavoritesDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfFavoritePnkLocalEntity: EntityInsertAdapter<FavoritePnkLocalEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfFavoritePnkLocalEntity = object : EntityInsertAdapter<FavoritePnkLocalEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `favorite_pnk_table` (`pnk`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: FavoritePnkLocalEntity) {
        statement.bindText(1, entity.pnk)
      }
    }
  }

  public override suspend fun insertPnks(items: List<FavoritePnkLocalEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoritePnkLocalEntity.insert(_connection, items)
  }

  public override suspend fun getAllPnks(): List<FavoritePnkLocalEntity> {
    val _sql: String = "SELECT * FROM favorite_pnk_table"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfPnk: Int = getColumnIndexOrThrow(_stmt, "pnk")
        val _result: MutableList<FavoritePnkLocalEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: FavoritePnkLocalEntity
          val _tmpPnk: String = _stmt.getText(_columnIndexOfPnk)
          _item = FavoritePnkLocalEntity(_tmpPnk)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deletePnks(pnks: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM favorite_pnk_table WHERE pnk IN (")
    val _inputSize: Int = pnks.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in pnks) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAllPnks(): Unit {
    val _sql: String = "DELETE FROM favorite_pnk_table"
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
