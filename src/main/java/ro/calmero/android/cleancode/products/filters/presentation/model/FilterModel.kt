package ro.calmero.android.cleancode.products.filters.presentation.model

/**
 * A listing filter as the filters screen shows it: its name, badge and values, and whether it is picked as a quick filter.
 */
data class FilterModel(
    val name: String?,
    val badgeUrl: String?,
    val items: List<ItemModel>,
    var isSelected: Boolean = false
)
