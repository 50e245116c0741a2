package ro.calmero.android.data_sdk.user.address.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.collections.List
import kotlin.collections.MutableList
import kotlin.collections.mutableListOf
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import ro.calmero.android.data_sdk.user.address.local.data.AddressLocalEntity

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AddressDao_Impl(
  __db: RoomDatabase,
) : AddressDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAddressLocalEntity: EntityInsertAdapter<AddressLocalEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfAddressLocalEntity = object : EntityInsertAdapter<AddressLocalEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `address_table` (`id`,`name`,`phone`,`locality`,`street`,`postalCode`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AddressLocalEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.phone)
        statement.bindText(4, entity.locality)
        statement.bindText(5, entity.street)
        statement.bindText(6, entity.postalCode)
      }
    }
  }

  public override suspend fun insertAddresses(items: List<AddressLocalEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAddressLocalEntity.insert(_connection, items)
  }

  public override suspend fun setAllAddresses(items: List<AddressLocalEntity>): Unit = performInTransactionSuspending(__db) { super@AddressDao_Impl.setAllAddresses(items) }

  public override fun getAddressesFlow(): Flow<List<AddressLocalEntity>> {
    val _sql: String = "SELECT * FROM address_table ORDER BY id"
    return createFlow(__db, false, arrayOf("address_table")) { _connection ->
      __readAddresses(_connection, _sql)
    }
  }

  public override suspend fun getAddresses(): List<AddressLocalEntity> {
    val _sql: String = "SELECT * FROM address_table ORDER BY id"
    return performSuspending(__db, true, false) { _connection ->
      __readAddresses(_connection, _sql)
    }
  }

  private fun __readAddresses(_connection: SQLiteConnection, _sql: String): List<AddressLocalEntity> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
      val _columnIndexOfLocality: Int = getColumnIndexOrThrow(_stmt, "locality")
      val _columnIndexOfStreet: Int = getColumnIndexOrThrow(_stmt, "street")
      val _columnIndexOfPostalCode: Int = getColumnIndexOrThrow(_stmt, "postalCode")
      val _result: MutableList<AddressLocalEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: AddressLocalEntity = AddressLocalEntity(
          _stmt.getLong(_columnIndexOfId).toInt(),
          _stmt.getText(_columnIndexOfName),
          _stmt.getText(_columnIndexOfPhone),
          _stmt.getText(_columnIndexOfLocality),
          _stmt.getText(_columnIndexOfStreet),
          _stmt.getText(_columnIndexOfPostalCode),
        )
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteAllAddresses(): Unit {
    val _sql: String = "DELETE FROM address_table"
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
