package ro.calmero.android.cleancode.products.filters.presentation.model

import ro.calmero.android.holders.SortOption

/**
 * The sort section of the filters: the listing's sort options, the picked one marked selected.
 */
data class SortAndFilterDomainModel(val sortOptions: List<SortOption>)
