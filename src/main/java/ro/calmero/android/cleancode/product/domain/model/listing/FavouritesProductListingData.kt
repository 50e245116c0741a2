package ro.calmero.android.cleancode.product.domain.model.listing

import java.io.Serializable

/** The favourites list a card stands in, when it stands in one: its name, title, product count and visibility. */
data class FavouritesProductListingData(
    val listName: String? = null,
    val title: String? = null,
    val productsCount: Int = 0,
    val isPublic: Boolean = false
) : Serializable {
    companion object {
        fun create() = FavouritesProductListingData()
    }
}
