package ro.calmero.android.cleancode.products.filters.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A listing filter as the filters screen shows it: its name, badge and values, and whether it is picked as a quick filter.
 */
@Parcelize
data class FilterModel(
    val name: String?,
    val badgeUrl: String?,
    val items: List<ItemModel>,
    var isSelected: Boolean = false,
    val id: String? = null
) : Parcelable
