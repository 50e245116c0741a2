package ro.calmero.android.cleancode.product.presentation.listing.util

/**
 * [items] with [toAdd] placed at [positions] (positions of the merged list, counted from [startPosition]), in order;
 * what does not fit a position, or finds no position, is left out, and a position past the end places nothing.
 */
fun <T> addItemsToDefinedPositions(items: List<T>, toAdd: List<T>, positions: List<Int>, startPosition: Int): List<T> {
    val merged = items.toMutableList()
    toAdd.zip(positions).forEach { (item, position) ->
        val index = startPosition + position
        if (index <= merged.size) merged.add(index, item)
    }
    return merged
}
