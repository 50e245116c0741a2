/*
 * Adds a check step that subclasses can apply to Singles of DataSourceResponse. Each success goes
 * to the optional ResponseChecks and each error to the optional FailureChecks. Values and errors
 * pass through unchanged unless a check throws, which turns the Single into an error.
 */
package ro.calmero.android.cleancode._common.rx

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.Executor
import ro.calmero.android.cleancode._common.utils.AlwaysEnabledModuleAvailability
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ModuleAvailability
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.responses.BaseResponseEmag

abstract class SingleUseCaseWithChecks<T, in Params>(
    val responseChecks: ResponseChecks? = null,
    val failureChecks: FailureChecks? = null,
    threadExecutor: Executor = UseCaseThreadExecutorProvider.useCaseThreadPoolExecutor,
    postExecutionThread: Scheduler = AndroidSchedulers.mainThread(),
    moduleAvailability: ModuleAvailability = AlwaysEnabledModuleAvailability
) : SingleUseCase<T, Params>(threadExecutor, postExecutionThread, moduleAvailability) {

    /**
     * When a checks object is null, its step does nothing.
     */
    protected fun <T : DataSourceResponse<out BaseResponseEmag>> Single<T>.doChecks(): Single<T> {
        return doOnSuccess { responseChecks?.checkResponse(it) }
            .doOnError { failureChecks?.checkFailureReason(it) }
    }

    /**
     * Both forms compile to a JVM method taking one Single, so this form gets a separate JVM name
     * to avoid a clash.
     */
    @JvmName("doChecksOf")
    protected fun <T : DataSourceResponse<out BaseResponseEmag>> doChecks(single: Single<T>): Single<T> = single.doChecks()
}
