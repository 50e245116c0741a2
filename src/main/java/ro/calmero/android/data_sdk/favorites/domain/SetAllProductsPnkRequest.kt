package ro.calmero.android.data_sdk.favorites.domain

/**
 * Replaces every cached product key with these.
 */
data class SetAllProductsPnkRequest(
    val pnks: List<String>,
) : FavoritesRequest()
