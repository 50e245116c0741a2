package ro.calmero.android.cleancode.dsa.ui

import java.io.Serializable
import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem

/**
 * The paid-placement notice (Digital Services Act) of a listing or a recommendation row: its label and the HTML that
 * tells who pays for the placement.
 */
data class DSAUIModel(
    val label: String? = null,
    val htmlContent: String = ""
) : Serializable, DisplayableProductListingItem
