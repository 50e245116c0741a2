/*
 * Runs two legacy cart use cases against a ShopServer started for each test instance: applying a
 * voucher series through UseCaseHandler, and clearing the cached cart count. The init block points
 * the legacy stack at that server through BaseHost and resets cached singletons before storing a
 * token, so repositories built through Injection use this server. stop() shuts the server down and
 * clears the host. applySeries passes a direct executor, so its result is set by the time it
 * returns.
 */
package ro.calmero.android.cleancode.cart.domain.usecase

import java.util.concurrent.Executor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode._common.usecase.UseCase
import ro.calmero.android.cleancode._common.usecase.UseCaseHandler
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.LoadDataCallback
import ro.calmero.android.cleancode.cart.data.source.CartRepository
import ro.calmero.android.cleancode.network.BaseHost
import ro.calmero.android.singletons.AndroidContext
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitOffLooper
import shopserver.ShopServer

/** The legacy cart's tasks: a voucher applied to the cart against the stand-in server, and the cached cart count. */
@RunWith(RobolectricTestRunner::class)
class CartTasksTest {

    /**
     * Port 0 lets the server pick a free port, and url() reports the one it chose.
     */
    private val server = ShopServer.start(0)

    init {
        AndroidContext.instance().init(RuntimeEnvironment.getApplication())
        // url("mapi") ends in "mapi/", and removing that suffix leaves the base address the legacy
        // stack builds its paths on.
        BaseHost.host = server.url("mapi").removeSuffix("mapi/")
        // the legacy stack and the cart repository keep the first instance they build, on an older server
        dropLegacyInstances()
        // The cart repository singleton is destroyed after the other legacy instances, so the next
        // Injection call builds a new one.
        CartRepository.destroyInstance()
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
    }

    @After
    fun stop() {
        server.stop()
        BaseHost.host = null
    }

    /** The server's error messages for the series, as the legacy stack hands them on in the answer's notifications. */
    private fun applySeries(series: String): List<String>? {
        var outcome: List<String>? = null
        // An executor that runs each task on the calling thread. It is passed as both of the
        // handler's executors, so the task and its callback finish before execute returns.
        val now = Executor { it.run() }
        UseCaseHandler(now, now).execute(Injection.provideApplyVoucherBySeriesToCartTask(),
            ApplyVoucherBySeriesToCartTask.RequestValues(series),
            object : UseCase.UseCaseCallback<ApplyVoucherBySeriesToCartTask.ResponseValue> {
                override fun onSuccess(response: ApplyVoucherBySeriesToCartTask.ResponseValue) {
                    // A success with no notifications gives an empty list, because orEmpty covers
                    // a null error list.
                    outcome = response.response.notifications?.error.orEmpty().map { it.message }
                }
                // An error leaves outcome null, which the assertions then report as a mismatch.
                override fun onError(failReason: Throwable?) {}
            })
        return outcome
    }

    @Test
    fun aVoucherSeriesIsAppliedToTheCartAndAnExpiredOneIsRefusedWithTheServersMessage() {
        // An empty list means the series was applied with no error message.
        assertEquals(emptyList<String>(), applySeries("COINS25"))
        assertEquals(listOf("The voucher SPRING50 expired on 2024-03-31"), applySeries("SPRING50"))
    }

    @Test
    fun deleteCartCountCacheTaskClearsTheCachedCount() {
        val repository = Injection.provideCartRepository()
        var count: Int? = null
        val read = object : LoadDataCallback<DataSourceResponse<Int>> {
            override fun onDataLoaded(data: DataSourceResponse<Int>) { count = data.data }
            override fun onDataNotAvailable(failReason: Throwable?) {}
        }
        repository.saveCartProductsCountOffline(3)
        // The assertion right after shows this callback runs before getCartProductsCount returns.
        repository.getCartProductsCount(read)
        assertEquals(3, count)

        // The Rx task does its clearing away from the calling thread, so the test polls below.
        Injection.provideDeleteCartCountCacheTaskRx().execute()
        // Re-reads the count on each poll until it reads 0, for up to 5000 ms; a cleared cache
        // reads 0 rather than null.
        waitOffLooper(5000) { repository.getCartProductsCount(read); count == 0 }
        assertEquals(0, count)
    }
}
