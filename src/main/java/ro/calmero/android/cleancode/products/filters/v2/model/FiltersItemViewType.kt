package ro.calmero.android.cleancode.products.filters.v2.model

/**
 * The view types of the filters list's sections.
 */
enum class FiltersItemViewType(val id: Int) {
    SORT(1),
    QUICK_FILTERS(2),
    QUICK_FILTERS_VALUES(3)
}
