/*
 * Asks for one page of all favourite products by offset and limit.
 */
package ro.calmero.android.data_sdk.favorites.domain

data class GetAllFavoritesProductsRequest(
    val pageOffset: Int,
    val pageLimit: Int,
) : FavoritesRequest()
