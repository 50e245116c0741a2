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
import ro.calmero.android.data_sdk.delivery.location.local.data.LocalityLocalEntity
import ro.calmero.android.data_sdk.delivery.location.local.data.RegionLocalEntity

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class LocalityDao_Impl(
  __db: RoomDatabase,
) : LocalityDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfLocalityLocalEntity: EntityInsertAdapter<LocalityLocalEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfLocalityLocalEntity = object : EntityInsertAdapter<LocalityLocalEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `locality_table` (`id`,`name`,`pickupPointsCount`,`regionName`,`zipCode`,`isFavorite`,`region_id`,`region_name`,`region_pickupPointsCount`,`region_isFavorite`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocalityLocalEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.pickupPointsCount.toLong())
        statement.bindText(4, entity.regionName)
        statement.bindText(5, entity.zipCode)
        val _tmpIsFavorite: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(6, _tmpIsFavorite.toLong())
        val _tmpregion: RegionLocalEntity? = entity.region
        if (_tmpregion != null) {
          statement.bindLong(7, _tmpregion.id.toLong())
          statement.bindText(8, _tmpregion.name)
          statement.bindLong(9, _tmpregion.pickupPointsCount.toLong())
          val _tmpRegionIsFavorite: Int = if (_tmpregion.isFavorite) 1 else 0
          statement.bindLong(10, _tmpRegionIsFavorite.toLong())
        } else {
          statement.bindNull(7)
          statement.bindNull(8)
          statement.bindNull(9)
          statement.bindNull(10)
        }
      }
    }
  }

  public override suspend fun insertLocalities(items: List<LocalityLocalEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLocalityLocalEntity.insert(_connection, items)
  }

  public override suspend fun getAllLocalities(): List<LocalityLocalEntity> {
    val _sql: String = "SELECT * FROM locality_table"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPickupPointsCount: Int = getColumnIndexOrThrow(_stmt, "pickupPointsCount")
        val _columnIndexOfRegionName: Int = getColumnIndexOrThrow(_stmt, "regionName")
        val _columnIndexOfZipCode: Int = getColumnIndexOrThrow(_stmt, "zipCode")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmt, "region_id")
        val _columnIndexOfName_1: Int = getColumnIndexOrThrow(_stmt, "region_name")
        val _columnIndexOfPickupPointsCount_1: Int = getColumnIndexOrThrow(_stmt, "region_pickupPointsCount")
        val _columnIndexOfIsFavorite_1: Int = getColumnIndexOrThrow(_stmt, "region_isFavorite")
        val _result: MutableList<LocalityLocalEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: LocalityLocalEntity
          val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String = _stmt.getText(_columnIndexOfName)
          val _tmpPickupPointsCount: Int = _stmt.getLong(_columnIndexOfPickupPointsCount).toInt()
          val _tmpRegionName: String = _stmt.getText(_columnIndexOfRegionName)
          val _tmpZipCode: String = _stmt.getText(_columnIndexOfZipCode)
          val _tmpIsFavorite: Boolean = _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0
          val _tmpRegion: RegionLocalEntity?
          if (_stmt.isNull(_columnIndexOfId_1) && _stmt.isNull(_columnIndexOfName_1) &&
              _stmt.isNull(_columnIndexOfPickupPointsCount_1) && _stmt.isNull(_columnIndexOfIsFavorite_1)) {
            _tmpRegion = null
          } else {
            _tmpRegion = RegionLocalEntity(_stmt.getLong(_columnIndexOfId_1).toInt(), _stmt.getText(_columnIndexOfName_1),
                _stmt.getLong(_columnIndexOfPickupPointsCount_1).toInt(), _stmt.getLong(_columnIndexOfIsFavorite_1).toInt() != 0)
          }
          _item = LocalityLocalEntity(_tmpId,_tmpName,_tmpPickupPointsCount,_tmpRegion,_tmpRegionName,_tmpZipCode,_tmpIsFavorite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getFavoriteLocality(): LocalityLocalEntity? {
    val _sql: String = "SELECT * FROM locality_table WHERE isFavorite = 1 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPickupPointsCount: Int = getColumnIndexOrThrow(_stmt, "pickupPointsCount")
        val _columnIndexOfRegionName: Int = getColumnIndexOrThrow(_stmt, "regionName")
        val _columnIndexOfZipCode: Int = getColumnIndexOrThrow(_stmt, "zipCode")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmt, "region_id")
        val _columnIndexOfName_1: Int = getColumnIndexOrThrow(_stmt, "region_name")
        val _columnIndexOfPickupPointsCount_1: Int = getColumnIndexOrThrow(_stmt, "region_pickupPointsCount")
        val _columnIndexOfIsFavorite_1: Int = getColumnIndexOrThrow(_stmt, "region_isFavorite")
        val _result: LocalityLocalEntity?
        if (_stmt.step()) {
          val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String = _stmt.getText(_columnIndexOfName)
          val _tmpPickupPointsCount: Int = _stmt.getLong(_columnIndexOfPickupPointsCount).toInt()
          val _tmpRegionName: String = _stmt.getText(_columnIndexOfRegionName)
          val _tmpZipCode: String = _stmt.getText(_columnIndexOfZipCode)
          val _tmpIsFavorite: Boolean = _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0
          val _tmpRegion: RegionLocalEntity?
          if (_stmt.isNull(_columnIndexOfId_1) && _stmt.isNull(_columnIndexOfName_1) &&
              _stmt.isNull(_columnIndexOfPickupPointsCount_1) && _stmt.isNull(_columnIndexOfIsFavorite_1)) {
            _tmpRegion = null
          } else {
            _tmpRegion = RegionLocalEntity(_stmt.getLong(_columnIndexOfId_1).toInt(), _stmt.getText(_columnIndexOfName_1),
                _stmt.getLong(_columnIndexOfPickupPointsCount_1).toInt(), _stmt.getLong(_columnIndexOfIsFavorite_1).toInt() != 0)
          }
          _result = LocalityLocalEntity(_tmpId,_tmpName,_tmpPickupPointsCount,_tmpRegion,_tmpRegionName,_tmpZipCode,_tmpIsFavorite)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearFavoriteLocality(): Unit {
    val _sql: String = "UPDATE locality_table SET isFavorite = 0"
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
