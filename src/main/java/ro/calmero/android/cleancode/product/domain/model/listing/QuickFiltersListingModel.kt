/*
 * Collects quick filters, sort options and full listing filters from ProductListingData into one
 * display model; displayAsValue mirrors the quick-values switch.
 */
package ro.calmero.android.cleancode.product.domain.model.listing

import ro.calmero.android.holders.Filter
import ro.calmero.android.holders.SortOption

data class QuickFiltersListingModel(
	val quickFilters: List<Filter>?,
	val sortOptions: List<SortOption>?,
	val listingFilters: List<Filter>?,
	val displayAsValue: Boolean = false,
	val displayAllCategories: Boolean = false,
) {
	companion object {
		/**
		 * With quick values enabled only filters marked isQuickValue are kept, otherwise every
		 * quick filter item; missing quickFilters or items give null.
		 */
		fun create(
			listingData: ProductListingData,
			isQuickValuesEnabled: Boolean,
			displayAllCategories: Boolean = false
		) =
			QuickFiltersListingModel(
				quickFilters = if (isQuickValuesEnabled) listingData.quickFilters?.items?.filter { it.isQuickValue } else listingData.quickFilters?.items,
				sortOptions = listingData.displayData?.sortOptions,
				listingFilters = listingData.filters,
				displayAsValue = isQuickValuesEnabled,
				displayAllCategories = displayAllCategories
			)
	}
}
