/*
 * Tests one item; as a fun interface, a lambda can implement it.
 */
package ro.calmero.android.cleancode._common.utils

fun interface Predicate<T> {
    fun apply(item: T): Boolean
}
