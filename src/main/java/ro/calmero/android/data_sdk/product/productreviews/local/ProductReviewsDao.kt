/*
 * Room DAO over product_reviews_table that reads one cached page by request key, inserts or
 * replaces a page, or clears all pages.
 */
package ro.calmero.android.data_sdk.product.productreviews.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ProductReviewsDao {

    /**
     * Returns null when no row has the key.
     */
    @Query("SELECT * FROM product_reviews_table WHERE requestKey = :requestKey")
    suspend fun getProductReviews(requestKey: String): ProductReviewsLocalEntity?

    @Insert(entity = ProductReviewsLocalEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProductReviews(item: ProductReviewsLocalEntity)

    @Query("DELETE FROM product_reviews_table")
    suspend fun deleteAllProductReviews()
}
