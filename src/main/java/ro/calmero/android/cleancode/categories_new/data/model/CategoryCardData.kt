package ro.calmero.android.cleancode.categories_new.data.model

import ro.calmero.android.cleancode.categories_new.domain.model.CategoryNew

/**
 * One card of a cards widget: the category it shows and opens.
 */
data class CategoryCardData(val category: CategoryNew)
