package ro.calmero.android.cleancode._common.utils

import ro.calmero.android.cleancode._common.usecase.UseCase

/**
 * For use cases run only for their effect: both outcomes are ignored.
 */
class EmptyUseCaseCallback<R> : UseCase.UseCaseCallback<R> {
    override fun onSuccess(response: R) {}
    override fun onError(failReason: Throwable?) {}
}
