package ro.calmero.android.cleancode.products.filters.v2.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ro.calmero.android.cleancode.products.filters.presentation.model.RuptureItemModel

/**
 * The categories section of the filters screen: the categories the listing can be narrowed to.
 */
@Parcelize
data class FilterCategorySectionDomainModel(val categories: List<RuptureItemModel>) : Parcelable
