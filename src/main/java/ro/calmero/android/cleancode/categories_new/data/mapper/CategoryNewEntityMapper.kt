package ro.calmero.android.cleancode.categories_new.data.mapper

import ro.calmero.android.cleancode.categories_new.data.model.CategoryNavEntity
import ro.calmero.android.cleancode.categories_new.domain.model.CategoryNew

/**
 * Maps the server's category entries to the widgets' categories. Without the user's adult consent, an adult-only
 * category keeps its name and link but shows no image.
 */
class CategoryNewEntityMapper @JvmOverloads constructor(private val hasUserAdultConsent: Boolean = false) {

    fun fromEntity(entities: List<CategoryNavEntity>): List<CategoryNew> = entities.map { entity ->
        CategoryNew.create(entity).let {
            if (entity.isAdultOnly && !hasUserAdultConsent) it.copy(image = null) else it
        }
    }
}
