/*
 * Checks that DeviceUniqueIdProvider, once the Android context is set, produces an identifier of
 * exactly nineteen decimal digits and returns the same value on a second read.
 */
package ro.calmero.android.cleancode._common.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.singletons.AndroidContext

@RunWith(RobolectricTestRunner::class)
class DeviceUniqueIdProviderTest {

    @Test
    fun theIdIsMadeOnceAsNineteenDigitsAndKept() {
        AndroidContext.instance().init(RuntimeEnvironment.getApplication())
        val id = DeviceUniqueIdProvider.uniqueIdentifier
        // Passing the id as the message shows the offending value on failure.
        assertTrue(id, id.matches(Regex("\\d{19}")))
        assertEquals(id, DeviceUniqueIdProvider.uniqueIdentifier)
    }
}
