package ro.calmero.android.cleancode.categories_new.domain.model

/**
 * One category shown across the page, in the ribbon's new design or its old one; a tap opens the category.
 */
data class CategoryRibbon(val category: CategoryNew, private val newDesign: Boolean) : DisplayableCategoriesItemNew {

    fun isNewDesign(): Boolean = newDesign
}
