/*
 * The base of review requests, which passes the SourceOfTruth TTL to DataRequest unless a subclass
 * overrides it.
 */
package ro.calmero.android.data_sdk.product.productreviews.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.DataRequest

sealed class ProductReviewsRequest(cache: TTL = TTL.SourceOfTruth) : DataRequest(ttl = cache)
