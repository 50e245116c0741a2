package ro.calmero.android.cleancode._common.rx

import io.reactivex.observers.DisposableCompletableObserver

open class KtDisposableCompletableObserver(
    onComplete: () -> Unit = {},
    onError: (Throwable) -> Unit = {}
) : DisposableCompletableObserver() {

    private val completeFn = onComplete
    private val errorFn = onError

    override fun onComplete() = completeFn()

    override fun onError(e: Throwable) = errorFn(e)
}
