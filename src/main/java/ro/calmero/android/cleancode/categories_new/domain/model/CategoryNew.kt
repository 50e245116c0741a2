package ro.calmero.android.cleancode.categories_new.domain.model

import ro.calmero.android.cleancode.categories_new.data.model.CategoryNavEntity

/**
 * A category entry of the categories widgets: its name, image, the link it opens and what kind of entry it is.
 */
data class CategoryNew(
    val id: String?,
    val name: String,
    val url: String,
    val deeplink: String,
    val image: String?,
    val type: CategoriesWidgetsTypes
) {
    /** Whether the user confirmed being an adult, so an adults-only category's picture shows unmasked. */
    var hasUserAdultConsent: Boolean = false

    companion object {
        @JvmStatic
        fun create(entity: CategoryNavEntity) = CategoryNew(
            id = entity.id,
            name = entity.name.orEmpty(),
            url = entity.url.orEmpty(),
            deeplink = entity.deeplink.orEmpty(),
            image = entity.image,
            type = CategoriesWidgetsTypes.from(entity.type)
        )
    }
}
