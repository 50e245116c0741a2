package ro.calmero.android.cleancode.categories_new.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ro.calmero.android.cleancode.categories_new.domain.model.CategoriesWidgetsTypes

/**
 * One entry of the home page's horizontal categories band: a category from the server, or a local entry
 * (such as "all categories") given by its string and icon resources.
 */
data class HorizontalCategoryItem(
    val id: String? = null,
    val selfName: String? = null,
    val types: CategoriesWidgetsTypes? = null,
    val deeplink: String? = null,
    val image: String? = null,
    @StringRes val nameRes: Int? = null,
    @DrawableRes val iconRes: Int? = null
) {
    companion object {
        fun create(entity: CategoryNavEntity) = HorizontalCategoryItem(
            id = entity.id,
            selfName = entity.name,
            types = CategoriesWidgetsTypes.from(entity.type),
            deeplink = entity.deeplink,
            image = entity.image
        )

        fun create(@StringRes nameRes: Int, @DrawableRes iconRes: Int) =
            HorizontalCategoryItem(nameRes = nameRes, iconRes = iconRes)
    }
}
