/*
 * Maps an offer's promo and a product's characteristics to the display models of the product
 * page's promo and characteristics views.
 */
package ro.calmero.android.cleancode.product.presentation.listing.util

import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductCharacteristics
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductPromo
import ro.calmero.android.holders.OfferPromo
import ro.calmero.android.holders.Product

fun OfferPromo.getPromoModelFrom() = ViewProductPromo.PromoCampaignModel(title, text, discountCmp, url)

/**
 * A product with null characteristics gives a model holding an empty list.
 */
fun getCharacteristicsModelFrom(product: Product) =
    ViewProductCharacteristics.CharacteristicsModel(product.characteristics.orEmpty())
