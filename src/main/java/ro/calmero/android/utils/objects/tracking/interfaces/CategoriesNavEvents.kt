package ro.calmero.android.utils.objects.tracking.interfaces

import ro.calmero.android.cleancode.categories_new.domain.model.CategoryNew

/**
 * A click on a category in a navigation zone: the category, the kind of link and the zone it was in.
 */
data class CategoriesNavEvents(
    val id: String,
    val name: String,
    val type: String,
    val navigationSource: String
) {
    companion object {
        private const val TYPE_CUSTOM_LINK = "custom_link"

        fun fromCustomLinkNavId(id: String, name: String, navigationSource: String) =
            CategoriesNavEvents(id, name, TYPE_CUSTOM_LINK, navigationSource)

        /** A category entry's click: its id, name and kind (category, l2, custom_link); none for an entry without an id. */
        fun navEventFromCategoryType(category: CategoryNew, navigationSource: String): CategoriesNavEvents? =
            category.id?.let { CategoriesNavEvents(it, category.name, category.type.name.lowercase(), navigationSource) }
    }
}
