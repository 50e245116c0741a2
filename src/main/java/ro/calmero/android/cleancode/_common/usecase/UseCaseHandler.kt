package ro.calmero.android.cleancode._common.usecase

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import ro.calmero.android.cleancode._common.rx.UseCaseThreadExecutorProvider

/**
 * Runs callback-style use cases off the main thread and hands their result or error back on the
 * main thread.
 */
class UseCaseHandler(
    private val executor: Executor = UseCaseThreadExecutorProvider.useCaseThreadPoolExecutor,
    private val mainThread: Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
) {

    fun <Q : UseCase.RequestValues, P : UseCase.ResponseValue> execute(
        useCase: UseCase<Q, P>,
        values: Q,
        callback: UseCase.UseCaseCallback<P>
    ) {
        useCase.requestValues = values
        useCase.useCaseCallback = object : UseCase.UseCaseCallback<P> {
            override fun onSuccess(response: P) = mainThread.execute { callback.onSuccess(response) }

            override fun onError(failReason: Throwable?) = mainThread.execute { callback.onError(failReason) }
        }
        executor.execute { useCase.run() }
    }
}
