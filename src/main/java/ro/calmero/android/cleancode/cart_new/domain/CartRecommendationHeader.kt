package ro.calmero.android.cleancode.cart_new.domain

import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations

/**
 * The heading row of a grid of recommended products, with the recommendation it heads.
 */
data class CartRecommendationHeader(val recommendation: Recommendations, override val SORT_ID: String) :
    DisplayableProductDetailsItem, CartDisplayableItem
