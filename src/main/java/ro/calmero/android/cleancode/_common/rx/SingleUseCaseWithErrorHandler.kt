/*
 * Uses one optional ErrorHandler as a side-effect step on a Single. Each success goes to
 * checkOnSuccess and each error to checkOnFailure. With a null handler the step is a pass-through;
 * a handler that throws turns the Single into an error.
 */
package ro.calmero.android.cleancode._common.rx

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.Executor
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.utils.AlwaysEnabledModuleAvailability
import ro.calmero.android.cleancode._common.utils.ModuleAvailability
import ro.calmero.android.responses.BaseResponseEmag

abstract class SingleUseCaseWithErrorHandler<T, in Params>(
    private val errorHandler: ErrorHandler? = null,
    threadExecutor: Executor = UseCaseThreadExecutorProvider.useCaseThreadPoolExecutor,
    postExecutionThread: Scheduler = AndroidSchedulers.mainThread(),
    moduleAvailability: ModuleAvailability = AlwaysEnabledModuleAvailability
) : SingleUseCase<T, Params>(threadExecutor, postExecutionThread, moduleAvailability) {

    protected fun <T : BaseResponseEmag> doChecks(single: Single<T>): Single<T> {
        return single.doOnSuccess { errorHandler?.checkOnSuccess(it) }
            .doOnError { errorHandler?.checkOnFailure(it) }
    }

    /**
     * The extension delegates to the function above, and the distinct JVM name keeps their
     * identical JVM signatures apart.
     */
    @JvmName("doChecksOnSingle")
    protected fun <T : BaseResponseEmag> Single<T>.doChecks(): Single<T> = doChecks(this)
}
