package ro.calmero.android.cleancode.products.filters.data.mapper

import ro.calmero.android.cleancode.products.filters.presentation.model.FilterModel
import ro.calmero.android.cleancode.products.filters.presentation.model.ItemModel
import ro.calmero.android.holders.Filter
import ro.calmero.android.holders.FilterItem

/** A listing's filters as the filters screen shows them, and a filter the screen changed back as the listing asks it. */
class FilterEntityMapper {

    fun fromEntity(filters: List<Filter>): List<FilterModel> = filters.map { filter ->
        FilterModel(
            name = filter.name,
            badgeUrl = null,
            items = filter.items.orEmpty().map { ItemModel(name = it.name, id = it.id, count = it.count, isSelected = it.isSelected) },
            isSelected = filter.items.orEmpty().any { it.isSelected },
            id = filter.id
        )
    }

    /** A price range chosen by hand goes as its "min-max" id. */
    fun toEntity(model: FilterModel): Filter = Filter().apply {
        id = model.id
        name = model.name
        items = model.items.map { item ->
            FilterItem().apply {
                id = item.customId ?: item.id
                name = item.name
                count = item.count
                isSelected = item.isSelected
                type = if (item.customId != null) "custom" else null
            }
        }
    }
}
