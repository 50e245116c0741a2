/*
 * Adapts one Kotlin lambda to UseCase.UseCaseCallback: success calls f(true, response, null), and
 * failure calls f(false, null, reason).
 */
package ro.calmero.android.cleancode._common.utils

import ro.calmero.android.cleancode._common.usecase.UseCase

class KtUseCaseCallback<R: Any>(
        val f: (Boolean, R?, Throwable?)-> Unit
): UseCase.UseCaseCallback<R> {

    override fun onSuccess(response: R) {
        f(true, response, null)
    }

    override fun onError(failReason: Throwable?) {
        f(false, null, failReason)
    }
}
