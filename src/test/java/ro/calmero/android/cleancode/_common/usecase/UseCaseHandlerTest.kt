/*
 * Checks that UseCaseHandler runs a UseCase on the executor it is given and posts the callback's
 * result to the main looper. Each Result records the thread executeUseCase ran on. The callback
 * records the thread it was called on, so both ends can be compared with the main looper's thread.
 */
package ro.calmero.android.cleancode._common.usecase

import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UseCaseHandlerTest {

    private class Values(val fail: Boolean) : UseCase.RequestValues
    private class Result(val thread: Thread) : UseCase.ResponseValue

    private class Task : UseCase<Values, Result>() {
        override fun executeUseCase(requestValues: Values) {
            if (requestValues.fail) useCaseCallback.onError(IllegalStateException())
            else useCaseCallback.onSuccess(Result(Thread.currentThread()))
        }
    }

    @Test
    fun theUseCaseRunsInTheBackgroundAndItsSuccessOrErrorArrivesOnTheMainThread() {
        val background = Executors.newSingleThreadExecutor()
        val handler = UseCaseHandler(background)
        val delivered = mutableListOf<Any?>()
        val callback = object : UseCase.UseCaseCallback<Result> {
            override fun onSuccess(response: Result) { delivered.add(response.thread to Thread.currentThread()) }
            override fun onError(failReason: Throwable?) { delivered.add(failReason to Thread.currentThread()) }
        }
        handler.execute(Task(), Values(fail = false), callback)
        handler.execute(Task(), Values(fail = true), callback)
        // Shutting down and waiting lets both use cases finish on the background thread. Nothing
        // has been delivered yet, because the callbacks sit queued on the main looper until it is
        // idled.
        background.shutdown()
        background.awaitTermination(5, TimeUnit.SECONDS)
        assertEquals(0, delivered.size)

        // Idling the main looper runs the queued callbacks in posting order: the success first,
        // then the error.
        shadowOf(Looper.getMainLooper()).idle()

        val main = Looper.getMainLooper().thread
        val (ranOn, successOn) = delivered[0] as Pair<*, *>
        assertEquals(main, successOn)
        assertTrue(ranOn != main)
        val (error, errorOn) = delivered[1] as Pair<*, *>
        assertTrue(error is IllegalStateException)
        assertEquals(main, errorOn)
    }
}
