/*
 * Contract for the local product key cache: reading it under a TTL, and applying the requests that
 * change it.
 */
package ro.calmero.android.data_sdk.favorites.local

import ro.calmero.android.data_sdk.favorites.domain.FavoritesRequest
import ro.calmero.android.data_sdk.favorites.domain.GetAllProductsPnkRequest

interface FavoritesLocalDS {
    suspend fun getAllProductsPnk(request: GetAllProductsPnkRequest): Result<List<String>>

    suspend fun updateProductsPnkCache(request: FavoritesRequest): Result<Any>
}
