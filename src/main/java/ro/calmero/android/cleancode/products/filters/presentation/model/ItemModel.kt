package ro.calmero.android.cleancode.products.filters.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One value of a listing filter as the filters screen shows it: its name, how many products have it and whether it
 * is picked. A price range value also carries its bounds (min and max as picked, initialMin and initialMax as the
 * listing offers them) and customId, the range as "min-max".
 */
@Parcelize
data class ItemModel(
    val name: String?,
    val id: String? = null,
    val count: Int = 0,
    var isSelected: Boolean = false,
    var min: Double = 0.0,
    var max: Double = 0.0,
    val initialMin: Double = 0.0,
    val initialMax: Double = 0.0,
    var customId: String? = null
) : Parcelable
