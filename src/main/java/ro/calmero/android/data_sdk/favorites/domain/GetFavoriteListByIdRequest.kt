/*
 * Names the one favourite list to fetch by its server id.
 */
package ro.calmero.android.data_sdk.favorites.domain

data class GetFavoriteListByIdRequest(
    val listId: String,
) : FavoritesRequest()
