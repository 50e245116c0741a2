package ro.calmero.android.cleancode.products.filters.data.mapper

import ro.calmero.android.cleancode.products.filters.presentation.model.RuptureItemModel
import ro.calmero.android.holders.RuptureItem

/** The categories a listing can be narrowed to, as the filters screens show them. */
class RuptureItemEntityMapper {
    fun fromEntity(entities: List<RuptureItem>): List<RuptureItemModel> =
        entities.map { RuptureItemModel(it.id, it.name, it.count, it.isSelected) }
}
