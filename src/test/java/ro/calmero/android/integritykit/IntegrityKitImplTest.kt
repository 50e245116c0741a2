package ro.calmero.android.integritykit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.integritykit.internal.IntegrityTokenProviderImpl

@RunWith(RobolectricTestRunner::class)
class IntegrityKitImplTest {

    @Test
    fun tokenFallsBackToInvalidWhenAppCheckFails() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val dataStore = DataStoreHelper(RuntimeEnvironment.getApplication())
        val kit = IntegrityKitImpl(scope, IntegrityTokenProviderImpl(scope, dataStore))

        kit.warmup()

        assertEquals("INVALID_TOKEN", kit.getToken())
        scope.cancel()
    }
}
