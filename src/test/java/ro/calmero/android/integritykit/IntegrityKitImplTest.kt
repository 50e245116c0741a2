package ro.calmero.android.integritykit

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode.app.EmagApp

@RunWith(RobolectricTestRunner::class)
class IntegrityKitImplTest {

    /** The kit that EmagApp gets from the Hilt component; without Play Integrity (this host), App Check fails. */
    @Test
    fun tokenFallsBackToInvalidWhenAppCheckFails() = runBlocking {
        val kit = (RuntimeEnvironment.getApplication() as EmagApp).integrityKit

        kit.warmup()

        assertEquals("INVALID_TOKEN", kit.getToken())
    }
}
