/*
 * Pins the edge cases of two collection extensions with plain JUnit and no Android runtime.
 */
package ro.calmero.android.cleancode._common.extensions

import org.junit.Assert.assertEquals
import org.junit.Test

class CollectionExtensionsTest {

    @Test
    fun cookieEntriesBecomeAMapAndEntriesWithoutTheSeparatorAreSkipped() {
        // "b=x=y" maps to "x=y", so each entry is split at its first separator only.
        assertEquals(mapOf("a" to "1", "b" to "x=y"), setOf("a=1", "b=x=y", "broken").transformToMap("="))
        assertEquals(emptyMap<String, String>(), (null as Set<String>?).transformToMap("="))
    }

    @Test
    fun aSublistPastTheEndIsCutToTheList() {
        val list = listOf(1, 2, 3)
        assertEquals(listOf(2, 3), list.safeSublist(1, 25))
        // A start of 5 lies beyond the three elements, so the result is empty rather than an
        // exception.
        assertEquals(emptyList<Int>(), list.safeSublist(5, 2))
    }
}
