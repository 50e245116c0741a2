/*
 * Carries the name of a new favourite list to create.
 */
package ro.calmero.android.data_sdk.favorites.domain

data class AddFavoriteListRequest(
    val name: String,
) : FavoritesRequest()
