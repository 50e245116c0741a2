package ro.calmero.android.cleancode.search.room

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.collections.List
import kotlin.collections.MutableList
import kotlin.collections.mutableListOf
import kotlin.reflect.KClass
import ro.calmero.android.cleancode.search.data.model.SearchSuggestionsEntity

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SearchDao_Impl(
  __db: RoomDatabase,
) : SearchDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSearchSuggestionsEntity: EntityInsertAdapter<SearchSuggestionsEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfSearchSuggestionsEntity = object : EntityInsertAdapter<SearchSuggestionsEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `search_suggestions_table` (`value`,`deeplink`,`timestamp`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SearchSuggestionsEntity) {
        statement.bindText(1, entity.value)
        val _tmpDeeplink: String? = entity.deeplink
        if (_tmpDeeplink == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpDeeplink)
        }
        statement.bindLong(3, entity.timestamp)
      }
    }
  }

  public override fun insert(entity: SearchSuggestionsEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSearchSuggestionsEntity.insert(_connection, entity)
  }

  public override fun getSearchSuggestions(): List<SearchSuggestionsEntity> {
    val _sql: String = "SELECT * FROM search_suggestions_table ORDER BY timestamp DESC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfDeeplink: Int = getColumnIndexOrThrow(_stmt, "deeplink")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<SearchSuggestionsEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchSuggestionsEntity
          val _tmpValue: String = _stmt.getText(_columnIndexOfValue)
          val _tmpDeeplink: String?
          if (_stmt.isNull(_columnIndexOfDeeplink)) {
            _tmpDeeplink = null
          } else {
            _tmpDeeplink = _stmt.getText(_columnIndexOfDeeplink)
          }
          val _tmpTimestamp: Long = _stmt.getLong(_columnIndexOfTimestamp)
          _item = SearchSuggestionsEntity(_tmpValue,_tmpDeeplink,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun delete(`value`: String) {
    val _sql: String = "DELETE FROM search_suggestions_table WHERE value = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, value)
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
