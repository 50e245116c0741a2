package ro.calmero.android.cleancode.product.domain.model

/**
 * The availability and rating row; the page's section tabs go after it.
 */
class ProductDetailsItemAvailabilityAndRating private constructor() : DisplayableProductDetailsItem {

    override val SORT_ID = "availability_rating"
}
