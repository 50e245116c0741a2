/*
 * Overrides the display type and product type of one categories widget when category mocking is
 * on. mockCategoriesResponse finds the first widget with products and rebuilds the response with
 * that widget's products block copied. The new values come from productType and asRecDisplayType.
 * Other widgets keep their values, and the passed body is not modified.
 */
package ro.calmero.android.cleancode.mock.config.categories

import ro.calmero.android.cleancode.categories_new.data.model.CategoryWidget
import ro.calmero.android.cleancode.categories_new.data.model.response.GetCategoriesResponseBody
import ro.calmero.android.cleancode.mock.util.isMockDisabled
import ro.calmero.android.cleancode.recommendations.data.model.RecommendationItemEntity

internal fun mockCategoriesResponse(base: GetCategoriesResponseBody?): GetCategoriesResponseBody? {

    if (isMockDisabled()) {
        return base
    }

    val config = MockConfigItemCategories.get()

    // A null body or the flag switched off returns base as given.
    if (config.mockCategoriesData && base != null) {

        var recParamsWidgetIndex: Int? = null

        base.widgets?.apply {
            // Picks the first widget whose nested product list is non-empty: for widgets [no
            // products, empty list, three products] the index is 2. A result of -1 becomes null.
            recParamsWidgetIndex = indexOfFirst {
                val products = it.products?.products
                (products != null && products.isNotEmpty())
            }.let { if (it == -1) null else it }
        }

        // When no widget matched, the elvis branch returns base unchanged.
        recParamsWidgetIndex?.let { nonNullIndex ->
            return base.copy(
                widgets = base.widgets?.toMutableList()?.apply {
                    val target = this[nonNullIndex]

                    target.let { targetNotnull ->
                        val productType = productType(targetNotnull, config.mockFashion)

                        // When the target has no products block, the copy keeps products null and
                        // only an equal widget is stored.
                        this[nonNullIndex] = targetNotnull.copy(
                            products = targetNotnull.products?.copy(
                            displayType = asRecDisplayType(config.mockRecType),
                            widgetProductType = productType
                        ))
                    }
                }
            )
        } ?: run { return base }
    } else {
        return base
    }
}

/**
 * With isFashion, the fixed string fashion replaces whatever the widget had; otherwise the
 * widget's current type is kept.
 */
private fun productType(widget: CategoryWidget, isFashion: Boolean): String? {
    return if (isFashion) {
        "fashion"
    } else {
        widget.products?.widgetProductType
    }
}

/**
 * Normalises case before valueOf, so LIST, list and List all map to List, and gRID is looked up as
 * Grid. Null input or any name valueOf rejects falls back to List.
 */
private fun asRecDisplayType(value: String?): RecommendationItemEntity.DisplayType =
    if (value == null) {
        RecommendationItemEntity.DisplayType.List
    } else {
        try {
            value.lowercase().replaceFirstChar { it.uppercase() }.let {
                RecommendationItemEntity.DisplayType.valueOf(it)
            }
        } catch (ex: Exception) {
            RecommendationItemEntity.DisplayType.List
        }
    }
