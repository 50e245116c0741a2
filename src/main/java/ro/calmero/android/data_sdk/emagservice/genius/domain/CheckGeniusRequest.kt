package ro.calmero.android.data_sdk.emagservice.genius.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.DataRequest

/**
 * A modal may show once the product pages were viewed viewCount times, and then not again within
 * the ttl.
 */
data class CheckGeniusRequest(
    val viewCount: Long,
    override val ttl: TTL,
) : DataRequest(ttl)
