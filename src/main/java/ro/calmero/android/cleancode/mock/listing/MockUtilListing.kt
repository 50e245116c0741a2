/*
 * Each function takes a listing as its source returned it and hands it back unchanged when
 * isMockDisabled() is true or when mockListingData or its own listing flag is off; otherwise it
 * marks products through mapFairPrice. The positions come from mockListingFairPriceOrder, which
 * mapFairPrice parses and the favorites function parses again inline with the same rules.
 * Favorites also get a second pass that sets the showroom reservation flag and a mocked
 * availability. MockConfigItemListing.get() is called on each invocation, so a changed flag takes
 * effect on the next call.
 */
package ro.calmero.android.cleancode.mock.listing

import ro.calmero.android.cleancode.favorites.domain.model.response.FavoritesListingData
import ro.calmero.android.cleancode.history.data.model.HistoryProductsEntity
import ro.calmero.android.cleancode.mock.config.product.mockShowroomAvailability
import ro.calmero.android.cleancode.mock.util.isMockDisabled
import ro.calmero.android.cleancode.recommendations.data.model.RecommendationItemEntity
import ro.calmero.android.cleancode.recommendations.data.model.response.RecommendationZone
import ro.calmero.android.holders.Product
import ro.calmero.android.responses.ListingResponse

/*
 * Apply changes to listing
 */

/**
 * @param base - listing data
 * @return mocked listing
 */

fun mockHistoryListing(base: HistoryProductsEntity?): HistoryProductsEntity? {

    // Checked before any config is read, so a disabled mock leaves the data untouched.
    if(isMockDisabled())
        return base

    val mockConfigItemListing = MockConfigItemListing.get()

    // Both the master and history flags must be on; a null base stays null through the safe-call
    // copy.
    return if (mockConfigItemListing.mockListingData && mockConfigItemListing.mockHistoryListing) {
        base?.copy(
            historyProducts = base.historyProducts?.mapFairPrice()
        )
    } else {
        base
    }
}

/**
 * @param base - listing data
 * @return mocked listing
 */
fun mockSearchListing(base: ListingResponse): ListingResponse {

    if(isMockDisabled())
        return base

    val mockConfigItemListing = MockConfigItemListing.get()

    return if (mockConfigItemListing.mockListingData && mockConfigItemListing.mockSearchListing) {

      // apply swaps the items on the existing data object, so base itself is altered as well as
      // returned; a null items list becomes an empty one.
      val listingData = base.data?.apply {

          val newListing = ArrayList<Product>()
          newListing.addAll(this.items?.mapFairPrice() ?: listOf())
          this.items = newListing
      }

       base.also { it.data = listingData }
    } else {
        base
    }
}

fun mockFavoritesListing(base: FavoritesListingData?): FavoritesListingData? {

    if(isMockDisabled())
        return base

    val mockConfigItemListing = MockConfigItemListing.get()
    // First pass: sets the fair price badge by position, with the same parsing and all-products
    // rule as mapFairPrice.
    val mockFavoritesListing =
        if (mockConfigItemListing.mockListingData && mockConfigItemListing.mockFavoritesListing){
            base?.copy(
                items = base.items?.mapIndexed { index, productDetail ->

                    val orderList = mockConfigItemListing.mockListingFairPriceOrder?.
                    split(",")?.
                    mapNotNull { it.trim().toIntOrNull() } ?: listOf()

                    // For the order "0", orderList is [0], so every item is marked; for "0,2" only
                    // the items at indexes 0 and 2 are.
                    val addFairPrice = orderList.size == 1 && orderList.contains(0)

                    if(orderList.contains(index) || addFairPrice){

                        productDetail.productDetail?.let { product ->

                            product.offer = product.offer.let { offer ->
                                offer.copy(
                                    flags = product.offer?.flags?.copy(
                                        hasFairPriceBadge = true
                                    )
                                )
                            }
                        }
                       // The copy carries the already updated productDetail, because the offer was
                       // assigned on that object in place.
                       productDetail.copy(
                            productDetail = productDetail.productDetail
                        )
                    }else {
                        productDetail
                    }

                }
            )
        }else{
            base
        }

    // The second pass runs on the result of the first, so an item can end with both flags set. It
    // covers every item rather than selected positions, and also replaces availability with
    // mockShowroomAvailability().
    return if(mockConfigItemListing.mockListingData && mockConfigItemListing.mockShowroomReservationListing) {
        mockFavoritesListing?.copy(
            items = mockFavoritesListing.items?.map { productDetail ->

                productDetail.productDetail?.let { product ->

                    product.offer = product.offer.let { offer ->
                        offer.copy(
                            flags = product.offer?.flags?.copy(
                                showroomReservation = true
                            ),
                            availability = mockShowroomAvailability()
                        )
                    }
                }
                productDetail.copy(
                    productDetail = productDetail.productDetail
                )
            }
        )
    }else{
        mockFavoritesListing
    }
}

fun mockRecommendationsListing(base: List<RecommendationItemEntity>?): List<RecommendationItemEntity>? {

    if(isMockDisabled())
        return base

    val mockConfigItemListing = MockConfigItemListing.get()

    // Each entity's products list is remapped; the outer list, and entities whose products are
    // null, are kept as they are.
    return if (mockConfigItemListing.mockListingData && mockConfigItemListing.mockRecommendationsListing) {
        base?.map { recommendationItemEntity ->
            recommendationItemEntity.copy(
                products = recommendationItemEntity.products?.mapFairPrice()
            )
       }
    } else {
        base
    }
}

fun mockRecommendationsListing(base: Map<Int, RecommendationItemEntity>): Map<Int, RecommendationItemEntity> {
    if(isMockDisabled())
        return base

    val mockConfigItemListing = MockConfigItemListing.get()
    return if (mockConfigItemListing.mockListingData && mockConfigItemListing.mockRecommendationsListing) {
        base.map { entry ->
            entry.value.copy(
                products = entry.value.products?.mapFairPrice()
            )
        }

        base
    } else {
        base
    }
}

fun mockRecommendationsListing(base: RecommendationZone?): RecommendationZone? {

    if(isMockDisabled())
        return base

    val mockConfigItemListing = MockConfigItemListing.get()

    return if (mockConfigItemListing.mockListingData && mockConfigItemListing.mockRecommendationsListing) {
        base?.also {
            base.zone?.let { data ->
                data.copy(
                    products = base.zone.products?.mapFairPrice()
                )
            }
        }
    } else {
        base
    }
}

/**
 * Sets the fair price flag on the offers of the products at the configured positions.
 *
 * @param fairPriceValue value given to the fair price flag
 */
fun List<Product>?.mapFairPrice(fairPriceValue : Boolean = true): List<Product>? {

    // A null receiver yields null through the safe-call mapIndexed below.
    val list = this

    // Entries that are not integers (for example empty ones) are skipped.
    val orderList = MockConfigItemListing.get().mockListingFairPriceOrder?.
    split(",")?.
    mapNotNull { it.trim().toIntOrNull() } ?: listOf()

    // a single "0" entry applies the flag to every product
    val addFairPrice = orderList.size == 1 && orderList.contains(0)

    // Trace: the order "1, x,3" parses to [1,3], so on a four-item list only items 1 and 3 get the
    // flag and the rest pass through. The offer is reassigned on the same Product instance, so the
    // returned list holds the caller's objects.
    return list?.mapIndexed { index, product ->
        if(orderList.contains(index) || addFairPrice){
            product.offer = product.offer.copy(
                flags = product.offer.flags?.copy(
                    hasFairPriceBadge = fairPriceValue
                )
            )
        }
        product
    }
}
