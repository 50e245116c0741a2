/*
 * Caches review pages as Gson JSON in Room rows, keyed by a string built from the request and
 * gated by a CacheGuard TTL check. Writes insert the row and then refresh the guard. Reads fail
 * with InvalidCacheException when the guard rejects the TTL or no row exists.
 */
package ro.calmero.android.data_sdk.product.productreviews.local

import com.google.gson.Gson
import ro.calmero.android.core.CacheGuard
import ro.calmero.android.core.InvalidCacheException
import ro.calmero.android.data_sdk.product.productreviews.domain.GetProductReviewsRequest
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviews

class ProductReviewsLocalDsImpl(
    private val productReviewsDao: ProductReviewsDao,
    private val cacheGuard: CacheGuard,
) : ProductReviewsLocalDS {

    private val gson = Gson()

    override suspend fun getProductReviews(request: GetProductReviewsRequest): Result<ProductReviews> {
        return runCatching {
            // The guard receives only the TTL, not the key, so its answer is the same for every
            // page with that TTL.
            if (cacheGuard.isValid(ttl = request.ttl).not()) throw InvalidCacheException()
            val stored = productReviewsDao.getProductReviews(request.key()) ?: throw InvalidCacheException()
            gson.fromJson(stored.json, ProductReviews::class.java)
        }
    }

    override suspend fun setProductReviews(request: GetProductReviewsRequest, reviews: ProductReviews): Result<Unit> {
        return runCatching {
            productReviewsDao.insertProductReviews(ProductReviewsLocalEntity(request.key(), gson.toJson(reviews)))
            // The guard is refreshed after the insert, so a failed insert leaves it untouched.
            cacheGuard.refresh()
        }
    }

    /**
     * Filters are sorted so that the same filters in another order find the same page.
     */
    private fun GetProductReviewsRequest.key() =
        listOf(partNumberKey, page, limit, responseSize, filters.toSortedMap()).joinToString("|")
}
