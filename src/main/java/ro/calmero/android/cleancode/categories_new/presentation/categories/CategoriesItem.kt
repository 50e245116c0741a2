package ro.calmero.android.cleancode.categories_new.presentation.categories

import ro.calmero.android.cleancode.categories_new.domain.model.CategoryNew
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.TrackableItem

/**
 * The categories widget: its categories, how many lines of them to show (all when null) and how many levels the
 * server has under them.
 */
data class CategoriesItem(
    val categoriesCarousel: List<CategoryNew>,
    val totalCategoryLines: Int? = null,
    val levelCount: Int? = null,
    override val sortValue: Float = 0F
) : TrackableItem(), DisplayableHomeItem
