package ro.calmero.android.cleancode._common.rx

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

/**
 * Runs several use cases at once and emits each result as it arrives. A failed use case does not
 * end the stream: its error is emitted as a UseCaseMergedError naming the use case's class.
 */
class MergedSingleUseCase<U : SingleUseCase<*, P>, P>(private val useCases: List<U>) : Disposable {

    private var disposables = CompositeDisposable()

    /**
     * @param params one entry per use case, in the same order.
     */
    fun execute(observer: DisposableObserver<Any>, params: List<P?>) {
        val singles = useCases.mapIndexed { index, useCase ->
            useCase.getObservable(params.getOrNull(index))
                .map<Any> { it as Any }
                .onErrorReturn { UseCaseMergedError(useCase::class.java, it) }
        }
        if (isDisposed) disposables = CompositeDisposable()
        disposables.add(Single.merge(singles).toObservable().subscribeWith(observer))
    }

    override fun dispose() {
        if (!isDisposed) disposables.dispose()
    }

    override fun isDisposed() = disposables.isDisposed
}
