package ro.calmero.android.cleancode.product.util

/**
 * Offset paging of a listing request: [limit] items a page, [offset] the first item not loaded yet and [totalItems]
 * the count of the last answer (null before the first one).
 */
class ListingPagination(var limit: Int) {

    var offset: Int = 0
    var totalItems: Int? = null

    val isFirstPage: Boolean
        get() = offset == 0

    /** True until an answer has counted the items and all of them are loaded. */
    val hasMorePages: Boolean
        get() = totalItems?.let { offset < it } ?: true

    /** The page, counted from 1, that holds the item at [position]. */
    fun getPageForPosition(position: Int): Int = position / limit + 1

    fun reset() {
        offset = 0
        totalItems = null
    }
}
