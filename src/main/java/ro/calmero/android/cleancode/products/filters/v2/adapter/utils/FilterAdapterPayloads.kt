/*
 * Names the partial-update payload that sort holders treat as "re-check the selected option only".
 */
package ro.calmero.android.cleancode.products.filters.v2.adapter.utils

enum class FilterAdapterPayloads {
    UpdateSortItem
}
