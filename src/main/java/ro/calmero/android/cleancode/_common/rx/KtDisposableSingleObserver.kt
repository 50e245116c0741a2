package ro.calmero.android.cleancode._common.rx

import io.reactivex.observers.DisposableSingleObserver

open class KtDisposableSingleObserver<T : Any> @JvmOverloads constructor(
    onSuccess: (T) -> Unit = {},
    onError: (Throwable) -> Unit = {}
) : DisposableSingleObserver<T>() {

    private val successFn = onSuccess
    private val errorFn = onError

    override fun onSuccess(t: T) = successFn(t)

    override fun onError(e: Throwable) = errorFn(e)
}
