/*
 * Room database that declares a single DAO, for cached product review pages.
 */
package ro.calmero.android.data_sdk.product

import androidx.room.RoomDatabase
import ro.calmero.android.data_sdk.product.productreviews.local.ProductReviewsDao

abstract class ProductGatewayDB : RoomDatabase() {
    abstract fun productReviewsDao(): ProductReviewsDao
}
