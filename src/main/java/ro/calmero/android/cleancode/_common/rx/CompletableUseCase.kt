package ro.calmero.android.cleancode._common.rx

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor
import ro.calmero.android.cleancode._common.utils.AlwaysEnabledModuleAvailability
import ro.calmero.android.cleancode._common.utils.ModuleAvailability
import ro.calmero.android.cleancode.network.exception.ModuleDisabledFromFirebaseException

/**
 * Completable counterpart of SingleUseCase: same threads, same availability check and the same
 * disposal.
 */
abstract class CompletableUseCase<in Params>(
    protected val threadExecutor: Executor = UseCaseThreadExecutorProvider.useCaseThreadPoolExecutor,
    protected val postExecutionThread: Scheduler = AndroidSchedulers.mainThread(),
    protected val moduleAvailability: ModuleAvailability = AlwaysEnabledModuleAvailability
) : Disposable {

    private var disposables = CompositeDisposable()

    abstract fun buildUseCaseCompletable(params: Params? = null): Completable

    open fun execute(observer: DisposableCompletableObserver, params: Params? = null) {
        val completable = if (moduleAvailability.isEnabled()) {
            buildUseCaseCompletable(params)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread)
        } else {
            Completable.error(ModuleDisabledFromFirebaseException())
        }
        if (isDisposed) disposables = CompositeDisposable()
        disposables.add(completable.subscribeWith(observer))
    }

    override fun dispose() {
        if (!isDisposed) disposables.dispose()
    }

    override fun isDisposed() = disposables.isDisposed
}
