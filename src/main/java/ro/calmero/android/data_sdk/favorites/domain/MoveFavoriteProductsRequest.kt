package ro.calmero.android.data_sdk.favorites.domain

/**
 * With no source list in the body, the products leave whichever lists hold them.
 */
data class MoveFavoriteProductsRequest(
    val requestBody: MoveFavoriteProductsRequestBody,
) : FavoritesRequest()
