package ro.calmero.android.data_sdk.product.productreviews.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One page of reviews as JSON, under the key of the request that fetched it.
 */
@Entity(tableName = "product_reviews_table")
data class ProductReviewsLocalEntity(
    @PrimaryKey val requestKey: String,
    val json: String,
)
