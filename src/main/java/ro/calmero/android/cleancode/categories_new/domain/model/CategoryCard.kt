package ro.calmero.android.cleancode.categories_new.domain.model

import ro.calmero.android.cleancode.categories_new.data.model.CategoryCardData

/**
 * A widget of category cards under its title; a tap on a card opens its category.
 */
data class CategoryCard(val title: String?, val cards: List<CategoryCardData>) : DisplayableCategoriesItemNew
