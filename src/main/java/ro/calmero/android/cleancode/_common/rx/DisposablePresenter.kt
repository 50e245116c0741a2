package ro.calmero.android.cleancode._common.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base for presenters that own use cases: what is added here is disposed together by dispose(),
 * which the presenters call from onDestroy.
 */
abstract class DisposablePresenter : Disposable {

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun addDisposables(vararg disposable: Disposable) {
        disposables.addAll(*disposable)
    }

    override fun dispose() = disposables.dispose()

    override fun isDisposed() = disposables.isDisposed
}
