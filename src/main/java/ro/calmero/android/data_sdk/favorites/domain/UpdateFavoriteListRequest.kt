/*
 * Renames the favourite list with this id to the given name.
 */
package ro.calmero.android.data_sdk.favorites.domain

data class UpdateFavoriteListRequest(
    val listId: String,
    val name: String,
) : FavoritesRequest()
