/*
 * Names the favourite list to delete by its server id.
 */
package ro.calmero.android.data_sdk.favorites.domain

data class DeleteFavoriteListRequest(
    val listId: String,
) : FavoritesRequest()
