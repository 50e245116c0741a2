/*
 * Tests SingleUseCaseWithChecks through a subclass whose single is fixed up front and wrapped by
 * doChecks. RemoteFailureChecks gets a counting NetworkErrorsCallback, and a ModuleAvailability
 * flag decides whether the use case may run at all. A direct executor and the trampoline scheduler
 * let the test observers see the outcome synchronously.
 */
package ro.calmero.android.cleancode._common.rx

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.ModuleAvailability
import ro.calmero.android.cleancode._common.utils.NetworkErrorsCallback
import ro.calmero.android.cleancode._common.utils.RemoteFailureChecks
import ro.calmero.android.cleancode._common.utils.exception.NoNetworkConnectionException
import ro.calmero.android.cleancode.network.exception.ModuleDisabledFromFirebaseException
import ro.calmero.android.responses.BaseResponseEmag

@RunWith(RobolectricTestRunner::class)
class SingleUseCaseTest {

    private class Task(
        private val result: Single<DataSourceResponse<BaseResponseEmag>>,
        networkErrors: NetworkErrorsCallback,
        enabled: Boolean = true,
    ) : SingleUseCaseWithChecks<DataSourceResponse<BaseResponseEmag>, Unit>(
        null, RemoteFailureChecks(networkErrors), Executor { it.run() }, Schedulers.trampoline(),
        object : ModuleAvailability { override fun isEnabled() = enabled }
    ) {
        // Set only when buildUseCaseSingle runs, so a test can tell whether the checks stopped the
        // use case before it was built.
        var built = false
        override fun buildUseCaseSingle(params: Unit?) = result.doChecks().also { built = true }
    }

    private class NetworkErrors : NetworkErrorsCallback {
        var notAvailable = 0
        override fun onNetworkNotAvailable() { notAvailable++ }
        override fun onWeakConnection(message: String) = Unit
    }

    @Test
    fun aFailureReachesTheNetworkCallbackAndTheObserver() {
        val networkErrors = NetworkErrors()
        // The NoNetworkConnectionException is counted once by the callback and still passed on to
        // the subscriber rather than swallowed.
        Task(Single.error(NoNetworkConnectionException()), networkErrors).getObservable()
            .test().assertError(NoNetworkConnectionException::class.java)
        assertEquals(1, networkErrors.notAvailable)
    }

    @Test
    fun aDisabledModuleFailsWithoutBuildingTheUseCase() {
        val task = Task(Single.never(), NetworkErrors(), enabled = false)
        // Single.never would keep the observer waiting if the use case were built; the expected
        // error comes from the disabled module instead.
        task.getObservable().test().assertError(ModuleDisabledFromFirebaseException::class.java)
        assertFalse(task.built)
    }
}
