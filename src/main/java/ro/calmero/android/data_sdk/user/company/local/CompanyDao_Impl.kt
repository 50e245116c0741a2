package ro.calmero.android.data_sdk.user.company.local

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
import ro.calmero.android.data_sdk.user.company.local.data.CompanyLocalEntity

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CompanyDao_Impl(
  __db: RoomDatabase,
) : CompanyDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCompanyLocalEntity: EntityInsertAdapter<CompanyLocalEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfCompanyLocalEntity = object : EntityInsertAdapter<CompanyLocalEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `company_table` (`id`,`name`,`fiscalCode`,`registrationNumber`,`bank`,`iban`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CompanyLocalEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.fiscalCode)
        statement.bindText(4, entity.registrationNumber)
        statement.bindText(5, entity.bank)
        statement.bindText(6, entity.iban)
      }
    }
  }

  public override suspend fun insertCompanies(items: List<CompanyLocalEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCompanyLocalEntity.insert(_connection, items)
  }

  public override suspend fun setAllCompanies(items: List<CompanyLocalEntity>): Unit = performInTransactionSuspending(__db) { super@CompanyDao_Impl.setAllCompanies(items) }

  public override fun getCompaniesFlow(): Flow<List<CompanyLocalEntity>> {
    val _sql: String = "SELECT * FROM company_table ORDER BY id"
    return createFlow(__db, false, arrayOf("company_table")) { _connection ->
      __readCompanies(_connection, _sql)
    }
  }

  public override suspend fun getCompanies(): List<CompanyLocalEntity> {
    val _sql: String = "SELECT * FROM company_table ORDER BY id"
    return performSuspending(__db, true, false) { _connection ->
      __readCompanies(_connection, _sql)
    }
  }

  private fun __readCompanies(_connection: SQLiteConnection, _sql: String): List<CompanyLocalEntity> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfFiscalCode: Int = getColumnIndexOrThrow(_stmt, "fiscalCode")
      val _columnIndexOfRegistrationNumber: Int = getColumnIndexOrThrow(_stmt, "registrationNumber")
      val _columnIndexOfBank: Int = getColumnIndexOrThrow(_stmt, "bank")
      val _columnIndexOfIban: Int = getColumnIndexOrThrow(_stmt, "iban")
      val _result: MutableList<CompanyLocalEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: CompanyLocalEntity = CompanyLocalEntity(
          _stmt.getLong(_columnIndexOfId).toInt(),
          _stmt.getText(_columnIndexOfName),
          _stmt.getText(_columnIndexOfFiscalCode),
          _stmt.getText(_columnIndexOfRegistrationNumber),
          _stmt.getText(_columnIndexOfBank),
          _stmt.getText(_columnIndexOfIban),
        )
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteAllCompanies(): Unit {
    val _sql: String = "DELETE FROM company_table"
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
