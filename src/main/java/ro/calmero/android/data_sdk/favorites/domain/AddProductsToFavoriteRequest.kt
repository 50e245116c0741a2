package ro.calmero.android.data_sdk.favorites.domain

/**
 * pnks update the local product-key cache; requestBody is what the server receives.
 */
data class AddProductsToFavoriteRequest(
    val pnks: List<String>,
    val requestBody: AddRemoveProductsToFavoritesRequestBody,
) : FavoritesRequest()
