/*
 * Fetches a favourite list found by its hash, one product page per call.
 */
package ro.calmero.android.data_sdk.favorites.domain

data class GetFavoriteListByHashRequest(
    val hash: String,
    val pageOffset: Int,
    val pageLimit: Int,
) : FavoritesRequest()
