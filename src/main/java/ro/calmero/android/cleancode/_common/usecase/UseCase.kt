package ro.calmero.android.cleancode._common.usecase

/**
 * A use case of the callback style: it is given its request values and callback, then run.
 */
abstract class UseCase<Q : UseCase.RequestValues, P : UseCase.ResponseValue> {

    lateinit var requestValues: Q

    lateinit var useCaseCallback: UseCaseCallback<P>

    fun run() {
        executeUseCase(requestValues)
    }

    protected abstract fun executeUseCase(requestValues: Q)

    interface RequestValues

    interface ResponseValue

    interface UseCaseCallback<R> {
        fun onSuccess(response: R)
        fun onError(failReason: Throwable?)
    }
}
