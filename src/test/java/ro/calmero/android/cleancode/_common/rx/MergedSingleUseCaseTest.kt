/*
 * Checks that MergedSingleUseCase runs several SingleUseCase instances and forwards each result to
 * one observer. A failure becomes a UseCaseMergedError item instead of an error signal. The tasks
 * run on a direct executor with the trampoline scheduler, so everything is delivered before
 * execute returns.
 */
package ro.calmero.android.cleancode._common.rx

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MergedSingleUseCaseTest {

    private class Task(private val result: (Any?) -> Single<Any>) :
        SingleUseCase<Any, Any>(Executor { it.run() }, Schedulers.trampoline()) {
        override fun buildUseCaseSingle(params: Any?) = result(params)
    }

    @Test
    fun aFailedUseCaseArrivesAsAMergedErrorAndTheOthersStillDeliver() {
        val failure = IllegalStateException()
        val items = mutableListOf<Any>()
        var completed = false
        // The first task echoes its parameter, so "got 1" shows it received the first element of
        // the list passed to execute.
        val merged = MergedSingleUseCase(listOf(Task { Single.just("got $it") }, Task { Single.error(failure) }))
        val presenter = object : DisposablePresenter() {}
        presenter.addDisposables(merged)

        merged.execute(KtDisposableObserver(onSuccess = { items.add(it) }, onComplete = { completed = true }), listOf(1, 2))

        assertEquals("got 1", items[0])
        assertEquals(UseCaseMergedError(Task::class.java, failure), items[1])
        assertTrue(completed)
        presenter.dispose()
        assertTrue(merged.isDisposed)
    }
}
