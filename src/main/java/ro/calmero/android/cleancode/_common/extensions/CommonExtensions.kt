package ro.calmero.android.cleancode._common.extensions

import java.util.Queue

/**
 * A missing value counts as false.
 */
fun Boolean?.normalize(): Boolean = this ?: false

fun List<String>?.containsIgnoreCase(value: String?): Boolean =
    this?.any { it.equals(value, ignoreCase = true) } ?: false

/**
 * Takes up to count elements from the head of the queue, in order.
 */
fun <T> Queue<T>.pollFirst(count: Int): List<T> {
    val items = mutableListOf<T>()
    while (items.size < count) items.add(poll() ?: break)
    return items
}
