package ro.calmero.android.data_sdk.favorites.domain

/**
 * Source list, target list and products all travel in the body.
 */
data class MoveProductsFromFavoriteListV2Request(
    val requestBody: MoveFavoriteProductsRequestBody,
) : FavoritesRequest()
