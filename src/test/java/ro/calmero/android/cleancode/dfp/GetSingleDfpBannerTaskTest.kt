/*
 * Runs the single banner task with no ad server to reach and checks that the failure arrives at
 * the observer's onError with the ad library's message. Results are delivered on the trampoline
 * scheduler, and the test idles the main looper until an error comes in.
 */
package ro.calmero.android.cleancode.dfp

import android.os.Looper
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.singletons.AndroidContext

@RunWith(RobolectricTestRunner::class)
class GetSingleDfpBannerTaskTest {

    @Test
    fun withoutAnAdServerTheBillboardSlotFails() {
        AndroidContext.instance().init(RuntimeEnvironment.getApplication())
        val failures = mutableListOf<Throwable>()
        GetSingleDfpBannerTask(postExecutionThread = Schedulers.trampoline()).execute(
            KtDisposableSingleObserver(onError = { failures.add(it) }),
            GetSingleDfpBannerTask.Params("/123/HomeAppBilboard", "1.0", listOf("genius"))
        )
        // Up to 100 rounds of idling the main looper and sleeping 50 ms, about five seconds at
        // most, which stop early once an error is recorded; single() then requires exactly one
        // error.
        repeat(100) { if (failures.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals("Ad failed to load", failures.single().message)
    }
}
