package ro.calmero.android.data_sdk.favorites.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.DataRequest

/**
 * Subclasses that pass no TTL keep the cached product keys until the cache guard is invalidated.
 */
sealed class FavoritesRequest(cache: TTL = TTL.Infinite) : DataRequest(ttl = cache)
