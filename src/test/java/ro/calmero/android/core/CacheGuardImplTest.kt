/*
 * Checks that a cache guard stored through a DataStore is valid only between refresh and
 * invalidate, and only while the TTL allows. One hour and infinite pass, SourceOfTruth fails even
 * right after a refresh, and a 10 ms custom TTL has lapsed after a 20 ms sleep.
 */
package ro.calmero.android.core

import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.core.datastore.DataStoreHelper

@RunWith(RobolectricTestRunner::class)
class CacheGuardImplTest {

    @Test
    fun validityFollowsRefreshInvalidateAndTtl() = runBlocking {
        val guard = CacheGuardImpl("guard", DataStoreHelper(RuntimeEnvironment.getApplication(), "cache_guard_test"))

        assertFalse(guard.isValid(TTL.Infinite))

        guard.refresh()
        assertTrue(guard.isValid(TTL.OneHour))
        assertTrue(guard.isValid(TTL.Infinite))
        assertFalse(guard.isValid(TTL.SourceOfTruth))
        Thread.sleep(20)
        assertFalse(guard.isValid(TTL.Custom(10)))

        guard.invalidate()
        assertFalse(guard.isValid(TTL.Infinite))
    }
}
