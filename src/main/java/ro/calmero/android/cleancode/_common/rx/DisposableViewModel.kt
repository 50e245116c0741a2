package ro.calmero.android.cleancode._common.rx

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A ViewModel whose added use cases and subscriptions are disposed when it is cleared.
 */
abstract class DisposableViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun addDisposables(vararg disposable: Disposable) {
        disposables.addAll(*disposable)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
