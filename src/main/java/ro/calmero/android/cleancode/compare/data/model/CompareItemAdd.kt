package ro.calmero.android.cleancode.compare.data.model

import ro.calmero.android.cleancode.compare.presentation.model.DisplayableCompareListingItem

/**
 * The cell of the compare bar that adds another product.
 */
class CompareItemAdd : DisplayableCompareListingItem
