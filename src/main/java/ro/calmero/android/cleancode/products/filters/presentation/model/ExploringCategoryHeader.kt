package ro.calmero.android.cleancode.products.filters.presentation.model

/**
 * The header above the categories that a listing can be narrowed to.
 */
data class ExploringCategoryHeader(val headerName: String)
