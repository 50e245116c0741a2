package ro.calmero.android.data_sdk.product.productreviews.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.collections.List
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ProductReviewsDao_Impl(
  __db: RoomDatabase,
) : ProductReviewsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfProductReviewsLocalEntity: EntityInsertAdapter<ProductReviewsLocalEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfProductReviewsLocalEntity = object : EntityInsertAdapter<ProductReviewsLocalEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `product_reviews_table` (`requestKey`,`json`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProductReviewsLocalEntity) {
        statement.bindText(1, entity.requestKey)
        statement.bindText(2, entity.json)
      }
    }
  }

  public override suspend fun insertProductReviews(item: ProductReviewsLocalEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProductReviewsLocalEntity.insert(_connection, item)
  }

  public override suspend fun getProductReviews(requestKey: String): ProductReviewsLocalEntity? {
    val _sql: String = "SELECT * FROM product_reviews_table WHERE requestKey = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, requestKey)
        val _columnIndexOfRequestKey: Int = getColumnIndexOrThrow(_stmt, "requestKey")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _result: ProductReviewsLocalEntity?
        if (_stmt.step()) {
          val _tmpRequestKey: String = _stmt.getText(_columnIndexOfRequestKey)
          val _tmpJson: String = _stmt.getText(_columnIndexOfJson)
          _result = ProductReviewsLocalEntity(_tmpRequestKey,_tmpJson)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAllProductReviews(): Unit {
    val _sql: String = "DELETE FROM product_reviews_table"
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
