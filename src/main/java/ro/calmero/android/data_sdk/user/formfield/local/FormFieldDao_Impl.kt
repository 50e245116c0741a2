package ro.calmero.android.data_sdk.user.formfield.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.collections.List
import kotlin.collections.MutableList
import kotlin.collections.mutableListOf
import kotlin.reflect.KClass
import ro.calmero.android.data_sdk.user.formfield.local.data.FormFieldLocalEntity

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class FormFieldDao_Impl(
  __db: RoomDatabase,
) : FormFieldDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfFormFieldLocalEntity: EntityInsertAdapter<FormFieldLocalEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfFormFieldLocalEntity = object : EntityInsertAdapter<FormFieldLocalEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `form_field_table` (`formType`,`name`,`label`,`required`,`pattern`,`position`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FormFieldLocalEntity) {
        statement.bindText(1, entity.formType)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.label)
        val _tmpRequired: Int = if (entity.required) 1 else 0
        statement.bindLong(4, _tmpRequired.toLong())
        statement.bindText(5, entity.pattern)
        statement.bindLong(6, entity.position.toLong())
      }
    }
  }

  public override suspend fun insertFormFields(items: List<FormFieldLocalEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFormFieldLocalEntity.insert(_connection, items)
  }

  public override suspend fun setFormFields(formType: String, items: List<FormFieldLocalEntity>): Unit = performInTransactionSuspending(__db) { super@FormFieldDao_Impl.setFormFields(formType, items) }

  public override suspend fun getFormFields(formType: String): List<FormFieldLocalEntity> {
    val _sql: String = "SELECT * FROM form_field_table WHERE formType = ? ORDER BY position"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, formType)
        val _columnIndexOfFormType: Int = getColumnIndexOrThrow(_stmt, "formType")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfRequired: Int = getColumnIndexOrThrow(_stmt, "required")
        val _columnIndexOfPattern: Int = getColumnIndexOrThrow(_stmt, "pattern")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: MutableList<FormFieldLocalEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: FormFieldLocalEntity = FormFieldLocalEntity(
            _stmt.getText(_columnIndexOfFormType),
            _stmt.getText(_columnIndexOfName),
            _stmt.getText(_columnIndexOfLabel),
            _stmt.getLong(_columnIndexOfRequired).toInt() != 0,
            _stmt.getText(_columnIndexOfPattern),
            _stmt.getLong(_columnIndexOfPosition).toInt(),
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteFormFields(formType: String): Unit {
    val _sql: String = "DELETE FROM form_field_table WHERE formType = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, formType)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAllFormFields(): Unit {
    val _sql: String = "DELETE FROM form_field_table"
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
