package ro.calmero.android.cleancode.categories_new.domain.model

/**
 * A row of a category's page: a banner, a widget of category cards or a category's ribbon.
 */
interface DisplayableCategoriesItemNew
