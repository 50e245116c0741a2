/*
 * Removes favourite products: pnks trim the local cache, and requestBody goes to the server.
 */
package ro.calmero.android.data_sdk.favorites.domain

data class RemoveProductsFromFavoriteRequest(
    val pnks: List<String>,
    val requestBody: AddRemoveProductsToFavoritesRequestBody,
) : FavoritesRequest()
