package ro.calmero.android.cleancode._common.rx

import io.reactivex.observers.DisposableObserver

/**
 * Observable counterpart of KtDisposableSingleObserver: onSuccess receives each item.
 */
open class KtDisposableObserver<T : Any>(
    onSuccess: (T) -> Unit = {},
    onError: (Throwable) -> Unit = {},
    onComplete: () -> Unit = {}
) : DisposableObserver<T>() {

    private val nextFn = onSuccess
    private val errorFn = onError
    private val completeFn = onComplete

    override fun onNext(t: T) = nextFn(t)

    override fun onError(e: Throwable) = errorFn(e)

    override fun onComplete() = completeFn()
}
