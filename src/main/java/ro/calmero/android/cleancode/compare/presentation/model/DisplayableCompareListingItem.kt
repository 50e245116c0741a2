package ro.calmero.android.cleancode.compare.presentation.model

/**
 * An item of the compare bar under a listing: a product to compare or the cell that adds one.
 */
interface DisplayableCompareListingItem
