package ro.calmero.android.cleancode.categories_new.domain.model

import ro.calmero.android.holders.Banner

/**
 * A category page's banner, shown across the screen; a tap opens its link.
 */
data class CategoryNewBanner(val banner: Banner) : DisplayableCategoriesItemNew
