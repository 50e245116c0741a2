/*
 * Home entry holding a sort value and a list of horizontal categories that is nullable and can be
 * reassigned.
 */
package ro.calmero.android.cleancode.home.data.model

import ro.calmero.android.cleancode.categories_new.data.model.HorizontalCategoryItem

data class HomeHorizontalCategoriesItem(
        var categories: List<HorizontalCategoryItem>?,
        override val sortValue: Float = 0F
) : TrackableItem(), DisplayableHomeItem
