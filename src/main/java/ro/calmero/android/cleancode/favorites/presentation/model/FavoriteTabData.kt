/*
 * Serializable bundle of an optional Favorite, an optional list of them and three flags with
 * defaults.
 */
package ro.calmero.android.cleancode.favorites.presentation.model

import java.io.Serializable

class FavoriteTabData(
        val fav: Favorite? = null,
        val favorites: List<Favorite>? = null,
        val isSupportSelection: Boolean = true,
        val isAllProductsPage: Boolean = false,
        val supportServicesWidget: Boolean = false
) : Serializable {
    /**
     * Starts as fav's productsCount, or 0 when fav is null. It is a var, so it can drift from fav
     * later.
     */
    var productCount = fav?.productsCount ?: 0
}
