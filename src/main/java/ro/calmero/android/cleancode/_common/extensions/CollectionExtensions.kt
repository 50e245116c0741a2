package ro.calmero.android.cleancode._common.extensions

import java.util.Queue

fun <K, V> MutableMap<K, V>.putIfNotNull(key: K, value: V?) {
    if (value != null) put(key, value)
}

/**
 * Takes every element out of the queue, in order, handing each to action.
 */
fun <T> Queue<T>.consumableForEach(action: (T) -> Unit) {
    while (true) action(poll() ?: break)
}

/**
 * The part of the list between the two positions, both kept within the list.
 */
fun <T> List<T>.safeSublist(fromIndex: Int, toIndex: Int): List<T> {
    val from = fromIndex.coerceIn(0, size)
    return subList(from, toIndex.coerceIn(from, size))
}

/**
 * Replaces the element at index when the list can change and holds that position.
 */
fun <T> List<T>?.setSafe(index: Int, item: T) {
    if (this is MutableList<T> && index in indices) this[index] = item
}

/**
 * Reads "key{separator}value" entries into a map; entries without the separator are skipped.
 */
fun Set<String>?.transformToMap(separator: String): Map<String, String> =
    orEmpty().mapNotNull { entry ->
        entry.indexOf(separator).takeIf { it >= 0 }?.let { entry.substring(0, it) to entry.substring(it + separator.length) }
    }.toMap()
