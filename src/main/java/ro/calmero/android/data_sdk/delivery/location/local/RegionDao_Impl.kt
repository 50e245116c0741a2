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
import ro.calmero.android.data_sdk.delivery.location.local.data.RegionLocalEntity

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class RegionDao_Impl(
  __db: RoomDatabase,
) : RegionDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfRegionLocalEntity: EntityInsertAdapter<RegionLocalEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfRegionLocalEntity = object : EntityInsertAdapter<RegionLocalEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `region_table` (`id`,`name`,`pickupPointsCount`,`isFavorite`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RegionLocalEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.pickupPointsCount.toLong())
        val _tmpIsFavorite: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(4, _tmpIsFavorite.toLong())
      }
    }
  }

  public override suspend fun insertRegions(items: List<RegionLocalEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRegionLocalEntity.insert(_connection, items)
  }

  public override suspend fun getAllRegions(): List<RegionLocalEntity> {
    val _sql: String = "SELECT * FROM region_table"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPickupPointsCount: Int = getColumnIndexOrThrow(_stmt, "pickupPointsCount")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _result: MutableList<RegionLocalEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: RegionLocalEntity
          val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String = _stmt.getText(_columnIndexOfName)
          val _tmpPickupPointsCount: Int = _stmt.getLong(_columnIndexOfPickupPointsCount).toInt()
          val _tmpIsFavorite: Boolean = _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0
          _item = RegionLocalEntity(_tmpId,_tmpName,_tmpPickupPointsCount,_tmpIsFavorite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getFavoriteRegion(): RegionLocalEntity? {
    val _sql: String = "SELECT * FROM region_table WHERE isFavorite = 1 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPickupPointsCount: Int = getColumnIndexOrThrow(_stmt, "pickupPointsCount")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _result: RegionLocalEntity?
        if (_stmt.step()) {
          val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String = _stmt.getText(_columnIndexOfName)
          val _tmpPickupPointsCount: Int = _stmt.getLong(_columnIndexOfPickupPointsCount).toInt()
          val _tmpIsFavorite: Boolean = _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0
          _result = RegionLocalEntity(_tmpId,_tmpName,_tmpPickupPointsCount,_tmpIsFavorite)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearFavoriteRegion(): Unit {
    val _sql: String = "UPDATE region_table SET isFavorite = 0"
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
