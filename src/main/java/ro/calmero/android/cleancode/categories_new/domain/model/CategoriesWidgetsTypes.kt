package ro.calmero.android.cleancode.categories_new.domain.model

/**
 * What a category entry leads to: a category page, a second-level category shown in place, or a custom link.
 */
enum class CategoriesWidgetsTypes {
    CATEGORY,
    L2,
    CUSTOM_LINK;

    companion object {
        fun from(value: String?): CategoriesWidgetsTypes =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: CATEGORY
    }
}
