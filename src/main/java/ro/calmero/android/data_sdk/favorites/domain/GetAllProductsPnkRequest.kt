/*
 * Asks for the cached product keys; ttl is checked against the cache guard.
 */
package ro.calmero.android.data_sdk.favorites.domain

import ro.calmero.android.core.TTL

data class GetAllProductsPnkRequest(
    override val ttl: TTL = TTL.Infinite,
) : FavoritesRequest(ttl)
