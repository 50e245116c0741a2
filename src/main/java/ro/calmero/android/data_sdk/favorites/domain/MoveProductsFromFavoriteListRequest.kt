package ro.calmero.android.data_sdk.favorites.domain

/**
 * The source list goes in the path; the body names the target list and the products.
 */
data class MoveProductsFromFavoriteListRequest(
    val fromListId: String,
    val requestBody: MoveFavoriteProductsRequestBody,
) : FavoritesRequest()
