package ro.calmero.android.data_sdk.delivery.pickuppoint.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

import ro.calmero.android.data_sdk.delivery.location.local.data.LocalityLocalEntity
import ro.calmero.android.data_sdk.delivery.location.local.data.RegionLocalEntity

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class PickupPointDao_Impl(
  __db: RoomDatabase,
) : PickupPointDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPickupPointLocalEntity: EntityInsertAdapter<PickupPointLocalEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfPickupPointLocalEntity = object :
        EntityInsertAdapter<PickupPointLocalEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `pickup_point_table` (`singleRowId`,`id`,`name`,`address`,`city`,`postalCode`,`latitude`,`longitude`,`type`,`group`,`code`,`commonKey`,`isActive`,`isBusy`,`locality_id`,`locality_name`,`locality_pickupPointsCount`,`locality_regionName`,`locality_zipCode`,`locality_isFavorite`,`locality_region_id`,`locality_region_name`,`locality_region_pickupPointsCount`,`locality_region_isFavorite`,`region_id`,`region_name`,`region_pickupPointsCount`,`region_isFavorite`,`weekly_schedulemon_start`,`weekly_schedulemon_end`,`weekly_scheduletue_start`,`weekly_scheduletue_end`,`weekly_schedulewed_start`,`weekly_schedulewed_end`,`weekly_schedulethu_start`,`weekly_schedulethu_end`,`weekly_schedulefri_start`,`weekly_schedulefri_end`,`weekly_schedulesat_start`,`weekly_schedulesat_end`,`weekly_schedulesun_start`,`weekly_schedulesun_end`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PickupPointLocalEntity) {
        statement.bindLong(1, entity.singleRowId.toLong())
        statement.bindText(2, entity.id)
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.address)
        statement.bindText(5, entity.city)
        statement.bindText(6, entity.postalCode)
        statement.bindDouble(7, entity.latitude)
        statement.bindDouble(8, entity.longitude)
        statement.bindText(9, entity.type)
        statement.bindText(10, entity.group)
        statement.bindText(11, entity.code)
        statement.bindText(12, entity.commonKey)
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(13, _tmp.toLong())
        val _tmp_1: Int = if (entity.isBusy) 1 else 0
        statement.bindLong(14, _tmp_1.toLong())
        val _tmplocality: LocalityLocalEntity? = entity.locality
        if (_tmplocality != null) {
          statement.bindLong(15, _tmplocality.id.toLong())
          statement.bindText(16, _tmplocality.name)
          statement.bindLong(17, _tmplocality.pickupPointsCount.toLong())
          statement.bindText(18, _tmplocality.regionName)
          statement.bindText(19, _tmplocality.zipCode)
          val _tmp_2: Int = if (_tmplocality.isFavorite) 1 else 0
          statement.bindLong(20, _tmp_2.toLong())
          val _tmplocalityRegion: RegionLocalEntity? = _tmplocality.region
          if (_tmplocalityRegion != null) {
            statement.bindLong(21, _tmplocalityRegion.id.toLong())
            statement.bindText(22, _tmplocalityRegion.name)
            statement.bindLong(23, _tmplocalityRegion.pickupPointsCount.toLong())
            val _tmp_3: Int = if (_tmplocalityRegion.isFavorite) 1 else 0
            statement.bindLong(24, _tmp_3.toLong())
          } else {
            statement.bindNull(21)
            statement.bindNull(22)
            statement.bindNull(23)
            statement.bindNull(24)
          }
        } else {
          statement.bindNull(15)
          statement.bindNull(16)
          statement.bindNull(17)
          statement.bindNull(18)
          statement.bindNull(19)
          statement.bindNull(20)
          statement.bindNull(21)
          statement.bindNull(22)
          statement.bindNull(23)
          statement.bindNull(24)
        }
        val _tmpregion: RegionLocalEntity? = entity.region
        if (_tmpregion != null) {
          statement.bindLong(25, _tmpregion.id.toLong())
          statement.bindText(26, _tmpregion.name)
          statement.bindLong(27, _tmpregion.pickupPointsCount.toLong())
          val _tmp_4: Int = if (_tmpregion.isFavorite) 1 else 0
          statement.bindLong(28, _tmp_4.toLong())
        } else {
          statement.bindNull(25)
          statement.bindNull(26)
          statement.bindNull(27)
          statement.bindNull(28)
        }
        val _tmpweeklySchedule: WeeklyScheduleLocalEntity? = entity.weeklySchedule
        if (_tmpweeklySchedule != null) {
          val _tmpmonday: DailyIntervalLocalEntity? = _tmpweeklySchedule.monday
          if (_tmpmonday != null) {
            val _tmpstart: String? = _tmpmonday.start
            if (_tmpstart == null) {
              statement.bindNull(29)
            } else {
              statement.bindText(29, _tmpstart)
            }
            val _tmpend: String? = _tmpmonday.end
            if (_tmpend == null) {
              statement.bindNull(30)
            } else {
              statement.bindText(30, _tmpend)
            }
          } else {
            statement.bindNull(29)
            statement.bindNull(30)
          }
          val _tmptuesday: DailyIntervalLocalEntity? = _tmpweeklySchedule.tuesday
          if (_tmptuesday != null) {
            val _tmpstart_1: String? = _tmptuesday.start
            if (_tmpstart_1 == null) {
              statement.bindNull(31)
            } else {
              statement.bindText(31, _tmpstart_1)
            }
            val _tmpend_1: String? = _tmptuesday.end
            if (_tmpend_1 == null) {
              statement.bindNull(32)
            } else {
              statement.bindText(32, _tmpend_1)
            }
          } else {
            statement.bindNull(31)
            statement.bindNull(32)
          }
          val _tmpwednesday: DailyIntervalLocalEntity? = _tmpweeklySchedule.wednesday
          if (_tmpwednesday != null) {
            val _tmpstart_2: String? = _tmpwednesday.start
            if (_tmpstart_2 == null) {
              statement.bindNull(33)
            } else {
              statement.bindText(33, _tmpstart_2)
            }
            val _tmpend_2: String? = _tmpwednesday.end
            if (_tmpend_2 == null) {
              statement.bindNull(34)
            } else {
              statement.bindText(34, _tmpend_2)
            }
          } else {
            statement.bindNull(33)
            statement.bindNull(34)
          }
          val _tmpthursday: DailyIntervalLocalEntity? = _tmpweeklySchedule.thursday
          if (_tmpthursday != null) {
            val _tmpstart_3: String? = _tmpthursday.start
            if (_tmpstart_3 == null) {
              statement.bindNull(35)
            } else {
              statement.bindText(35, _tmpstart_3)
            }
            val _tmpend_3: String? = _tmpthursday.end
            if (_tmpend_3 == null) {
              statement.bindNull(36)
            } else {
              statement.bindText(36, _tmpend_3)
            }
          } else {
            statement.bindNull(35)
            statement.bindNull(36)
          }
          val _tmpfriday: DailyIntervalLocalEntity? = _tmpweeklySchedule.friday
          if (_tmpfriday != null) {
            val _tmpstart_4: String? = _tmpfriday.start
            if (_tmpstart_4 == null) {
              statement.bindNull(37)
            } else {
              statement.bindText(37, _tmpstart_4)
            }
            val _tmpend_4: String? = _tmpfriday.end
            if (_tmpend_4 == null) {
              statement.bindNull(38)
            } else {
              statement.bindText(38, _tmpend_4)
            }
          } else {
            statement.bindNull(37)
            statement.bindNull(38)
          }
          val _tmpsaturday: DailyIntervalLocalEntity? = _tmpweeklySchedule.saturday
          if (_tmpsaturday != null) {
            val _tmpstart_5: String? = _tmpsaturday.start
            if (_tmpstart_5 == null) {
              statement.bindNull(39)
            } else {
              statement.bindText(39, _tmpstart_5)
            }
            val _tmpend_5: String? = _tmpsaturday.end
            if (_tmpend_5 == null) {
              statement.bindNull(40)
            } else {
              statement.bindText(40, _tmpend_5)
            }
          } else {
            statement.bindNull(39)
            statement.bindNull(40)
          }
          val _tmpsunday: DailyIntervalLocalEntity? = _tmpweeklySchedule.sunday
          if (_tmpsunday != null) {
            val _tmpstart_6: String? = _tmpsunday.start
            if (_tmpstart_6 == null) {
              statement.bindNull(41)
            } else {
              statement.bindText(41, _tmpstart_6)
            }
            val _tmpend_6: String? = _tmpsunday.end
            if (_tmpend_6 == null) {
              statement.bindNull(42)
            } else {
              statement.bindText(42, _tmpend_6)
            }
          } else {
            statement.bindNull(41)
            statement.bindNull(42)
          }
        } else {
          statement.bindNull(29)
          statement.bindNull(30)
          statement.bindNull(31)
          statement.bindNull(32)
          statement.bindNull(33)
          statement.bindNull(34)
          statement.bindNull(35)
          statement.bindNull(36)
          statement.bindNull(37)
          statement.bindNull(38)
          statement.bindNull(39)
          statement.bindNull(40)
          statement.bindNull(41)
          statement.bindNull(42)
        }
      }
    }
  }

  public override suspend fun insertPickupPoint(pickupPoint: PickupPointLocalEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPickupPointLocalEntity.insertAndReturnId(_connection, pickupPoint)
  }

  public override suspend fun getFavoritePickupPoint(): PickupPointLocalEntity? {
    val _sql: String = "SELECT * FROM pickup_point_table LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfSingleRowId: Int = getColumnIndexOrThrow(_stmt, "singleRowId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfPostalCode: Int = getColumnIndexOrThrow(_stmt, "postalCode")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfCommonKey: Int = getColumnIndexOrThrow(_stmt, "commonKey")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfIsBusy: Int = getColumnIndexOrThrow(_stmt, "isBusy")
        val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmt, "locality_id")
        val _columnIndexOfName_1: Int = getColumnIndexOrThrow(_stmt, "locality_name")
        val _columnIndexOfPickupPointsCount: Int = getColumnIndexOrThrow(_stmt,
            "locality_pickupPointsCount")
        val _columnIndexOfRegionName: Int = getColumnIndexOrThrow(_stmt, "locality_regionName")
        val _columnIndexOfZipCode: Int = getColumnIndexOrThrow(_stmt, "locality_zipCode")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "locality_isFavorite")
        val _columnIndexOfId_2: Int = getColumnIndexOrThrow(_stmt, "locality_region_id")
        val _columnIndexOfName_2: Int = getColumnIndexOrThrow(_stmt, "locality_region_name")
        val _columnIndexOfPickupPointsCount_1: Int = getColumnIndexOrThrow(_stmt,
            "locality_region_pickupPointsCount")
        val _columnIndexOfIsFavorite_1: Int = getColumnIndexOrThrow(_stmt,
            "locality_region_isFavorite")
        val _columnIndexOfId_3: Int = getColumnIndexOrThrow(_stmt, "region_id")
        val _columnIndexOfName_3: Int = getColumnIndexOrThrow(_stmt, "region_name")
        val _columnIndexOfPickupPointsCount_2: Int = getColumnIndexOrThrow(_stmt,
            "region_pickupPointsCount")
        val _columnIndexOfIsFavorite_2: Int = getColumnIndexOrThrow(_stmt, "region_isFavorite")
        val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "weekly_schedulemon_start")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "weekly_schedulemon_end")
        val _columnIndexOfStart_1: Int = getColumnIndexOrThrow(_stmt, "weekly_scheduletue_start")
        val _columnIndexOfEnd_1: Int = getColumnIndexOrThrow(_stmt, "weekly_scheduletue_end")
        val _columnIndexOfStart_2: Int = getColumnIndexOrThrow(_stmt, "weekly_schedulewed_start")
        val _columnIndexOfEnd_2: Int = getColumnIndexOrThrow(_stmt, "weekly_schedulewed_end")
        val _columnIndexOfStart_3: Int = getColumnIndexOrThrow(_stmt, "weekly_schedulethu_start")
        val _columnIndexOfEnd_3: Int = getColumnIndexOrThrow(_stmt, "weekly_schedulethu_end")
        val _columnIndexOfStart_4: Int = getColumnIndexOrThrow(_stmt, "weekly_schedulefri_start")
        val _columnIndexOfEnd_4: Int = getColumnIndexOrThrow(_stmt, "weekly_schedulefri_end")
        val _columnIndexOfStart_5: Int = getColumnIndexOrThrow(_stmt, "weekly_schedulesat_start")
        val _columnIndexOfEnd_5: Int = getColumnIndexOrThrow(_stmt, "weekly_schedulesat_end")
        val _columnIndexOfStart_6: Int = getColumnIndexOrThrow(_stmt, "weekly_schedulesun_start")
        val _columnIndexOfEnd_6: Int = getColumnIndexOrThrow(_stmt, "weekly_schedulesun_end")
        val _result: PickupPointLocalEntity?
        if (_stmt.step()) {
          val _tmpSingleRowId: Int
          _tmpSingleRowId = _stmt.getLong(_columnIndexOfSingleRowId).toInt()
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          val _tmpPostalCode: String
          _tmpPostalCode = _stmt.getText(_columnIndexOfPostalCode)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpGroup: String
          _tmpGroup = _stmt.getText(_columnIndexOfGroup)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpCommonKey: String
          _tmpCommonKey = _stmt.getText(_columnIndexOfCommonKey)
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpIsBusy: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsBusy).toInt()
          _tmpIsBusy = _tmp_1 != 0
          val _tmpLocality: LocalityLocalEntity?
          if (_stmt.isNull(_columnIndexOfId_1) && _stmt.isNull(_columnIndexOfName_1) &&
              _stmt.isNull(_columnIndexOfPickupPointsCount) &&
              _stmt.isNull(_columnIndexOfRegionName) && _stmt.isNull(_columnIndexOfZipCode) &&
              _stmt.isNull(_columnIndexOfIsFavorite) && _stmt.isNull(_columnIndexOfId_2) &&
              _stmt.isNull(_columnIndexOfName_2) && _stmt.isNull(_columnIndexOfPickupPointsCount_1)
              && _stmt.isNull(_columnIndexOfIsFavorite_1)) {
            _tmpLocality = null
          } else {
            val _tmpId_1: Int
            _tmpId_1 = _stmt.getLong(_columnIndexOfId_1).toInt()
            val _tmpName_1: String
            _tmpName_1 = _stmt.getText(_columnIndexOfName_1)
            val _tmpPickupPointsCount: Int
            _tmpPickupPointsCount = _stmt.getLong(_columnIndexOfPickupPointsCount).toInt()
            val _tmpRegionName: String
            _tmpRegionName = _stmt.getText(_columnIndexOfRegionName)
            val _tmpZipCode: String
            _tmpZipCode = _stmt.getText(_columnIndexOfZipCode)
            val _tmpIsFavorite: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
            _tmpIsFavorite = _tmp_2 != 0
            val _tmpRegion: RegionLocalEntity?
            if (_stmt.isNull(_columnIndexOfId_2) && _stmt.isNull(_columnIndexOfName_2) &&
                _stmt.isNull(_columnIndexOfPickupPointsCount_1) &&
                _stmt.isNull(_columnIndexOfIsFavorite_1)) {
              _tmpRegion = null
            } else {
              val _tmpId_2: Int
              _tmpId_2 = _stmt.getLong(_columnIndexOfId_2).toInt()
              val _tmpName_2: String
              _tmpName_2 = _stmt.getText(_columnIndexOfName_2)
              val _tmpPickupPointsCount_1: Int
              _tmpPickupPointsCount_1 = _stmt.getLong(_columnIndexOfPickupPointsCount_1).toInt()
              val _tmpIsFavorite_1: Boolean
              val _tmp_3: Int
              _tmp_3 = _stmt.getLong(_columnIndexOfIsFavorite_1).toInt()
              _tmpIsFavorite_1 = _tmp_3 != 0
              _tmpRegion =
                  RegionLocalEntity(_tmpId_2,_tmpName_2,_tmpPickupPointsCount_1,_tmpIsFavorite_1)
            }
            _tmpLocality =
                LocalityLocalEntity(_tmpId_1,_tmpName_1,_tmpPickupPointsCount,_tmpRegion,_tmpRegionName,_tmpZipCode,_tmpIsFavorite)
          }
          val _tmpRegion_1: RegionLocalEntity?
          if (_stmt.isNull(_columnIndexOfId_3) && _stmt.isNull(_columnIndexOfName_3) &&
              _stmt.isNull(_columnIndexOfPickupPointsCount_2) &&
              _stmt.isNull(_columnIndexOfIsFavorite_2)) {
            _tmpRegion_1 = null
          } else {
            val _tmpId_3: Int
            _tmpId_3 = _stmt.getLong(_columnIndexOfId_3).toInt()
            val _tmpName_3: String
            _tmpName_3 = _stmt.getText(_columnIndexOfName_3)
            val _tmpPickupPointsCount_2: Int
            _tmpPickupPointsCount_2 = _stmt.getLong(_columnIndexOfPickupPointsCount_2).toInt()
            val _tmpIsFavorite_2: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfIsFavorite_2).toInt()
            _tmpIsFavorite_2 = _tmp_4 != 0
            _tmpRegion_1 =
                RegionLocalEntity(_tmpId_3,_tmpName_3,_tmpPickupPointsCount_2,_tmpIsFavorite_2)
          }
          val _tmpWeeklySchedule: WeeklyScheduleLocalEntity?
          if (_stmt.isNull(_columnIndexOfStart) && _stmt.isNull(_columnIndexOfEnd) &&
              _stmt.isNull(_columnIndexOfStart_1) && _stmt.isNull(_columnIndexOfEnd_1) &&
              _stmt.isNull(_columnIndexOfStart_2) && _stmt.isNull(_columnIndexOfEnd_2) &&
              _stmt.isNull(_columnIndexOfStart_3) && _stmt.isNull(_columnIndexOfEnd_3) &&
              _stmt.isNull(_columnIndexOfStart_4) && _stmt.isNull(_columnIndexOfEnd_4) &&
              _stmt.isNull(_columnIndexOfStart_5) && _stmt.isNull(_columnIndexOfEnd_5) &&
              _stmt.isNull(_columnIndexOfStart_6) && _stmt.isNull(_columnIndexOfEnd_6)) {
            _tmpWeeklySchedule = null
          } else {
            val _tmpMonday: DailyIntervalLocalEntity?
            if (_stmt.isNull(_columnIndexOfStart) && _stmt.isNull(_columnIndexOfEnd)) {
              _tmpMonday = null
            } else {
              val _tmpStart: String?
              if (_stmt.isNull(_columnIndexOfStart)) {
                _tmpStart = null
              } else {
                _tmpStart = _stmt.getText(_columnIndexOfStart)
              }
              val _tmpEnd: String?
              if (_stmt.isNull(_columnIndexOfEnd)) {
                _tmpEnd = null
              } else {
                _tmpEnd = _stmt.getText(_columnIndexOfEnd)
              }
              _tmpMonday = DailyIntervalLocalEntity(_tmpStart,_tmpEnd)
            }
            val _tmpTuesday: DailyIntervalLocalEntity?
            if (_stmt.isNull(_columnIndexOfStart_1) && _stmt.isNull(_columnIndexOfEnd_1)) {
              _tmpTuesday = null
            } else {
              val _tmpStart_1: String?
              if (_stmt.isNull(_columnIndexOfStart_1)) {
                _tmpStart_1 = null
              } else {
                _tmpStart_1 = _stmt.getText(_columnIndexOfStart_1)
              }
              val _tmpEnd_1: String?
              if (_stmt.isNull(_columnIndexOfEnd_1)) {
                _tmpEnd_1 = null
              } else {
                _tmpEnd_1 = _stmt.getText(_columnIndexOfEnd_1)
              }
              _tmpTuesday = DailyIntervalLocalEntity(_tmpStart_1,_tmpEnd_1)
            }
            val _tmpWednesday: DailyIntervalLocalEntity?
            if (_stmt.isNull(_columnIndexOfStart_2) && _stmt.isNull(_columnIndexOfEnd_2)) {
              _tmpWednesday = null
            } else {
              val _tmpStart_2: String?
              if (_stmt.isNull(_columnIndexOfStart_2)) {
                _tmpStart_2 = null
              } else {
                _tmpStart_2 = _stmt.getText(_columnIndexOfStart_2)
              }
              val _tmpEnd_2: String?
              if (_stmt.isNull(_columnIndexOfEnd_2)) {
                _tmpEnd_2 = null
              } else {
                _tmpEnd_2 = _stmt.getText(_columnIndexOfEnd_2)
              }
              _tmpWednesday = DailyIntervalLocalEntity(_tmpStart_2,_tmpEnd_2)
            }
            val _tmpThursday: DailyIntervalLocalEntity?
            if (_stmt.isNull(_columnIndexOfStart_3) && _stmt.isNull(_columnIndexOfEnd_3)) {
              _tmpThursday = null
            } else {
              val _tmpStart_3: String?
              if (_stmt.isNull(_columnIndexOfStart_3)) {
                _tmpStart_3 = null
              } else {
                _tmpStart_3 = _stmt.getText(_columnIndexOfStart_3)
              }
              val _tmpEnd_3: String?
              if (_stmt.isNull(_columnIndexOfEnd_3)) {
                _tmpEnd_3 = null
              } else {
                _tmpEnd_3 = _stmt.getText(_columnIndexOfEnd_3)
              }
              _tmpThursday = DailyIntervalLocalEntity(_tmpStart_3,_tmpEnd_3)
            }
            val _tmpFriday: DailyIntervalLocalEntity?
            if (_stmt.isNull(_columnIndexOfStart_4) && _stmt.isNull(_columnIndexOfEnd_4)) {
              _tmpFriday = null
            } else {
              val _tmpStart_4: String?
              if (_stmt.isNull(_columnIndexOfStart_4)) {
                _tmpStart_4 = null
              } else {
                _tmpStart_4 = _stmt.getText(_columnIndexOfStart_4)
              }
              val _tmpEnd_4: String?
              if (_stmt.isNull(_columnIndexOfEnd_4)) {
                _tmpEnd_4 = null
              } else {
                _tmpEnd_4 = _stmt.getText(_columnIndexOfEnd_4)
              }
              _tmpFriday = DailyIntervalLocalEntity(_tmpStart_4,_tmpEnd_4)
            }
            val _tmpSaturday: DailyIntervalLocalEntity?
            if (_stmt.isNull(_columnIndexOfStart_5) && _stmt.isNull(_columnIndexOfEnd_5)) {
              _tmpSaturday = null
            } else {
              val _tmpStart_5: String?
              if (_stmt.isNull(_columnIndexOfStart_5)) {
                _tmpStart_5 = null
              } else {
                _tmpStart_5 = _stmt.getText(_columnIndexOfStart_5)
              }
              val _tmpEnd_5: String?
              if (_stmt.isNull(_columnIndexOfEnd_5)) {
                _tmpEnd_5 = null
              } else {
                _tmpEnd_5 = _stmt.getText(_columnIndexOfEnd_5)
              }
              _tmpSaturday = DailyIntervalLocalEntity(_tmpStart_5,_tmpEnd_5)
            }
            val _tmpSunday: DailyIntervalLocalEntity?
            if (_stmt.isNull(_columnIndexOfStart_6) && _stmt.isNull(_columnIndexOfEnd_6)) {
              _tmpSunday = null
            } else {
              val _tmpStart_6: String?
              if (_stmt.isNull(_columnIndexOfStart_6)) {
                _tmpStart_6 = null
              } else {
                _tmpStart_6 = _stmt.getText(_columnIndexOfStart_6)
              }
              val _tmpEnd_6: String?
              if (_stmt.isNull(_columnIndexOfEnd_6)) {
                _tmpEnd_6 = null
              } else {
                _tmpEnd_6 = _stmt.getText(_columnIndexOfEnd_6)
              }
              _tmpSunday = DailyIntervalLocalEntity(_tmpStart_6,_tmpEnd_6)
            }
            _tmpWeeklySchedule =
                WeeklyScheduleLocalEntity(_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpSunday)
          }
          _result =
              PickupPointLocalEntity(_tmpSingleRowId,_tmpId,_tmpName,_tmpAddress,_tmpCity,_tmpPostalCode,_tmpLatitude,_tmpLongitude,_tmpLocality,_tmpRegion_1,_tmpWeeklySchedule,_tmpType,_tmpGroup,_tmpCode,_tmpCommonKey,_tmpIsActive,_tmpIsBusy)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAllPickupPoints(): Unit {
    val _sql: String = "DELETE FROM pickup_point_table"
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
