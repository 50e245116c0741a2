/*
 * Pages through the products of one favourite list, picked by id.
 */
package ro.calmero.android.data_sdk.favorites.domain

data class GetProductsFromFavoriteListIdRequest(
    val listId: String,
    val pageOffset: Int,
    val pageLimit: Int,
) : FavoritesRequest()
