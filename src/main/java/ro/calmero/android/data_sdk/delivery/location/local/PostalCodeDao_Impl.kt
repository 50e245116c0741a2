package ro.calmero.android.data_sdk.delivery.location.local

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
import ro.calmero.android.data_sdk.delivery.location.local.data.PostalCodeLocalEntity

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class PostalCodeDao_Impl(
  __db: RoomDatabase,
) : PostalCodeDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPostalCodeLocalEntity: EntityInsertAdapter<PostalCodeLocalEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfPostalCodeLocalEntity = object : EntityInsertAdapter<PostalCodeLocalEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `postal_code_table` (`id`,`subName`,`pickupPointsCount`,`postalCodeValue`,`isFavorite`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PostalCodeLocalEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.subName)
        statement.bindLong(3, entity.pickupPointsCount.toLong())
        statement.bindText(4, entity.postalCodeValue)
        val _tmpIsFavorite: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(5, _tmpIsFavorite.toLong())
      }
    }
  }

  public override suspend fun insertPostalCodes(items: List<PostalCodeLocalEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPostalCodeLocalEntity.insert(_connection, items)
  }

  public override suspend fun getAllPostalCodes(): List<PostalCodeLocalEntity> {
    val _sql: String = "SELECT * FROM postal_code_table"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSubName: Int = getColumnIndexOrThrow(_stmt, "subName")
        val _columnIndexOfPickupPointsCount: Int = getColumnIndexOrThrow(_stmt, "pickupPointsCount")
        val _columnIndexOfPostalCodeValue: Int = getColumnIndexOrThrow(_stmt, "postalCodeValue")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _result: MutableList<PostalCodeLocalEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: PostalCodeLocalEntity
          val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSubName: String = _stmt.getText(_columnIndexOfSubName)
          val _tmpPickupPointsCount: Int = _stmt.getLong(_columnIndexOfPickupPointsCount).toInt()
          val _tmpPostalCodeValue: String = _stmt.getText(_columnIndexOfPostalCodeValue)
          val _tmpIsFavorite: Boolean = _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0
          _item = PostalCodeLocalEntity(_tmpId,_tmpSubName,_tmpPickupPointsCount,_tmpPostalCodeValue,_tmpIsFavorite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getFavoritePostalCode(): PostalCodeLocalEntity? {
    val _sql: String = "SELECT * FROM postal_code_table WHERE isFavorite = 1 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSubName: Int = getColumnIndexOrThrow(_stmt, "subName")
        val _columnIndexOfPickupPointsCount: Int = getColumnIndexOrThrow(_stmt, "pickupPointsCount")
        val _columnIndexOfPostalCodeValue: Int = getColumnIndexOrThrow(_stmt, "postalCodeValue")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _result: PostalCodeLocalEntity?
        if (_stmt.step()) {
          val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSubName: String = _stmt.getText(_columnIndexOfSubName)
          val _tmpPickupPointsCount: Int = _stmt.getLong(_columnIndexOfPickupPointsCount).toInt()
          val _tmpPostalCodeValue: String = _stmt.getText(_columnIndexOfPostalCodeValue)
          val _tmpIsFavorite: Boolean = _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0
          _result = PostalCodeLocalEntity(_tmpId,_tmpSubName,_tmpPickupPointsCount,_tmpPostalCodeValue,_tmpIsFavorite)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearFavoritePostalCode(): Unit {
    val _sql: String = "UPDATE postal_code_table SET isFavorite = 0"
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
