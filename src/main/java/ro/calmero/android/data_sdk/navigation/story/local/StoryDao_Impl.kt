package ro.calmero.android.data_sdk.navigation.story.local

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
public class StoryDao_Impl(
  __db: RoomDatabase,
) : StoryDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfStoryLocalEntity: EntityInsertAdapter<StoryLocalEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfStoryLocalEntity = object : EntityInsertAdapter<StoryLocalEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `story_table` (`id`,`position`,`title`,`imageUrl`,`url`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StoryLocalEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.position.toLong())
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.imageUrl)
        statement.bindText(5, entity.url)
      }
    }
  }

  public override suspend fun insertStories(items: List<StoryLocalEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStoryLocalEntity.insert(_connection, items)
  }

  public override suspend fun getAllStories(): List<StoryLocalEntity> {
    val _sql: String = "SELECT * FROM story_table ORDER BY position"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _result: MutableList<StoryLocalEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: StoryLocalEntity
          val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpPosition: Int = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
          val _tmpImageUrl: String = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpUrl: String = _stmt.getText(_columnIndexOfUrl)
          _item = StoryLocalEntity(_tmpId,_tmpPosition,_tmpTitle,_tmpImageUrl,_tmpUrl)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAllStories(): Unit {
    val _sql: String = "DELETE FROM story_table"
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
