package ro.calmero.android.cleancode.products.filters.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A category that the listing can be narrowed to, as the filters screens show it: its id, name, how many products
 * it holds and whether it is picked.
 */
@Parcelize
data class RuptureItemModel(
    val id: Int,
    val name: String?,
    val count: Int = 0,
    var isSelected: Boolean = false
) : Parcelable
