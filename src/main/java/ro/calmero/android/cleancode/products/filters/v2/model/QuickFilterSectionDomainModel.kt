package ro.calmero.android.cleancode.products.filters.v2.model

import ro.calmero.android.cleancode.products.filters.presentation.model.FilterModel

/**
 * The quick filters shown above a listing.
 */
data class QuickFilterSectionDomainModel(val quickFilters: List<FilterModel>)
