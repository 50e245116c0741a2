/*
 * Classifies a possibly null RecommendationsViewType when choosing how to lay it out: whether it
 * is a grid, whether it is a fashion type, and whether it is gallery-style. It also picks the item
 * layout resource to inflate. A null receiver matches no case, so every check returns false for
 * it.
 */
@file:JvmName("DefaultViewTypeKt")

package ro.calmero.android.cleancode.recommendations_v2.domain.model

import ro.calmero.android.R

fun RecommendationsViewType?.isGridType(): Boolean {
    return when (this) {
        DefaultViewType.Grid,
        DefaultViewType.FullGrid,
        FashionViewType.Gallery,
        FashionViewType.FullGrid,
        -> true
        else -> false
    }
}

fun RecommendationsViewType?.isFashionType(): Boolean {
    return this is FashionViewType
}

fun RecommendationsViewType?.isNewGalleryType(): Boolean {
    return when (this) {
        FashionViewType.Gallery,
        DefaultViewType.Grid,
        DefaultViewType.NewList
        -> true
        else -> false
    }
}

/**
 * Only NewATC gets the accessories layout; every other type, including the fashion ones, uses the
 * new list layout.
 */
fun RecommendationsViewType.toLayout(): Int {
    return when (this) {
        DefaultViewType.NewATC -> R.layout.item_recommendations_accessories_new
        else -> R.layout.item_recommendations_new_list
    }
}
