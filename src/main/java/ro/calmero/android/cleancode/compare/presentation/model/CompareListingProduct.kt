/*
 * Groups the compare list items with the listPnk strings and a required availability flag.
 */
package ro.calmero.android.cleancode.compare.presentation.model

data class CompareListingProduct(
    val list: List<DisplayableCompareListingItem> = listOf(),
    val listPnk: List<String> = listOf(),
    val availableToCompare: Boolean
)
