/*
 * Runs a Single built by a subclass on a thread pool and delivers its result on the post-execution
 * scheduler, or returns a ModuleDisabledFromFirebaseException error without building anything when
 * the module availability check fails. execute subscribes the observer and keeps the subscription
 * in a CompositeDisposable. dispose cancels every tracked subscription, and the next addDisposable
 * swaps in a fresh composite, so the use case can run again.
 */
package ro.calmero.android.cleancode._common.rx

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor
import ro.calmero.android.cleancode._common.utils.AlwaysEnabledModuleAvailability
import ro.calmero.android.cleancode._common.utils.ModuleAvailability
import ro.calmero.android.cleancode.network.exception.ModuleDisabledFromFirebaseException

abstract class SingleUseCase<T, in Params>(
    protected val threadExecutor: Executor = UseCaseThreadExecutorProvider.useCaseThreadPoolExecutor,
    protected val postExecutionThread: Scheduler = AndroidSchedulers.mainThread(),
    protected val moduleAvailability: ModuleAvailability = AlwaysEnabledModuleAvailability
) : Disposable {

    private var disposables = CompositeDisposable()

    abstract fun buildUseCaseSingle(params: Params? = null): Single<T>

    fun getObservable(params: Params? = null): Single<T> {
        // Availability is checked each time getObservable is called, not when the returned Single
        // is later subscribed.
        return if(moduleAvailability.isEnabled()) {
            buildUseCaseSingle(params)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread)
        } else {
            // Module is disabled: fail without building the use case
            Single.error(ModuleDisabledFromFirebaseException())
        }
    }

    /**
     * Executes the current use case.
     * @param observer [DisposableSingleObserver] which will be listening to the observable built
     * by the [buildUseCaseSingle] method.
     * @param params Parameters (optional) used to build/execute this use case.
     */
    open fun execute(observer: DisposableSingleObserver<T>, params: Params? = null) {
        // subscribeWith returns the observer itself, which is a Disposable, so it can be tracked
        // and cancelled by dispose.
        val observable = this.getObservable(params).subscribeWith(observer)
        addDisposable(observable)
    }

    fun addDisposable(disposable: Disposable) {
        if (isDisposed()) {
            // A disposed CompositeDisposable would dispose anything added to it at once, so it is
            // replaced first.
            disposables = CompositeDisposable()
        }
        disposables.add(disposable)
    }

    /**
     * Dispose from current [CompositeDisposable].
     */
    override fun dispose() {
        if (!isDisposed()) disposables.dispose()
    }

    override fun isDisposed() = disposables.isDisposed
}
