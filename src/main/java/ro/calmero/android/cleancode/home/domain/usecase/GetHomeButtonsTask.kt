/*
 * Runs the buttons request as an Rx chain. It subscribes on a scheduler made from the given
 * executor and delivers on postExecutionThread, which is the main thread by default. Each
 * subscription is kept in one CompositeDisposable, which also backs this task's own Disposable
 * methods.
 */
package ro.calmero.android.cleancode.home.domain.usecase

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor
import ro.calmero.android.cleancode._common.rx.UseCaseThreadExecutorProvider
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.responses.BaseResponseEmag

/**
 * The home buttons row from the shop's server; an answer without a body is emitted as an empty
 * response, which is not successful.
 */
class GetHomeButtonsTask(
    private val apiService: ApiService,
    private val threadExecutor: Executor = UseCaseThreadExecutorProvider.useCaseThreadPoolExecutor,
    private val postExecutionThread: Scheduler = AndroidSchedulers.mainThread(),
) : Disposable {

    /**
     * This is a var because a disposed CompositeDisposable disposes anything added to it at once.
     * execute swaps in a fresh one instead.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    fun execute(observer: DisposableObserver<DataSourceResponse<BaseResponseEmag>>) {
        // This lets execute work again after dispose, for example when the same task is reused by
        // a new view.
        if (isDisposed) disposables = CompositeDisposable()
        // A body-less answer becomes an empty BaseResponseEmag, so the observer still gets a value
        // rather than a null.
        disposables.add(
            apiService.getHomeButtons()
                .map { DataSourceResponse<BaseResponseEmag>(it.body() ?: BaseResponseEmag(), DataSourceResponse.DataSourceType.REMOTE) }
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread)
                .subscribeWith(observer)
        )
    }

    override fun dispose() {
        // Disposing only when not yet disposed keeps repeated calls harmless.
        if (!isDisposed) disposables.dispose()
    }

    override fun isDisposed(): Boolean = disposables.isDisposed
}
