/*
 * Hooks that rewrite cart responses with mock data. Each one returns the base untouched when
 * isMockDisabled() is true. Otherwise it reads a fresh config snapshot and either alters the
 * response or returns it as given.
 */
package ro.calmero.android.cleancode.mock.config.cart

import ro.calmero.android.cleancode.cart.data.model.response.GetRecurrentPurchasesData
import ro.calmero.android.cleancode.mock.listing.MockConfigItemListing
import ro.calmero.android.cleancode.mock.listing.mapFairPrice
import ro.calmero.android.cleancode.mock.util.isMockDisabled
import ro.calmero.android.responses.CartResponse

internal fun mockCartGenius(base: CartResponse?): CartResponse? {

    if (isMockDisabled()) {
        return base
    }

    val config = MockConfigItemCart.get()

    // Both switches are needed: mockCartGenius true with mockCartData false leaves the response
    // unchanged.
    return if (config.mockCartData && config.mockCartGenius) {
        mockCartGeniusMessage(base, config.mockCartGeniusMessage)
    } else {
        base
    }
}

/**
 * Mutates the passed response through apply and returns that same object. A null at any step of
 * data, geniusUpsell or landing carries null into the copy instead of creating the missing object.
 */
private fun mockCartGeniusMessage(cartResponse: CartResponse?, message: String?): CartResponse? =
    cartResponse?.apply {
        data = data?.copy(
            geniusUpsell = data?.geniusUpsell?.copy(
                landing = data?.geniusUpsell?.landing?.copy(ctaText = message)
            )
        )
    }

internal fun mockRecurrentPurchasesResponse(base: GetRecurrentPurchasesData?): GetRecurrentPurchasesData? {

    if (isMockDisabled()) {
        return base
    }

    val listing = MockConfigItemListing.get()
    // Gated by the listing config rather than the cart one, so the cart switches have no effect
    // here.
    if (listing.mockListingData && listing.mockRecommendationsListing) {
        return base?.apply {
            // the mapped categories are not assigned back to the response
            recurrentPurchasedCategories?.map {
                it.copy(products = it.products?.mapFairPrice())
            }
        }
    } else {
        return base
    }
}
