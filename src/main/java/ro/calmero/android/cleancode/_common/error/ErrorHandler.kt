package ro.calmero.android.cleancode._common.error

import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.responses.BaseResponseEmag

/**
 * Checks a response or a failure for what the user must be told. deprecated hands the same checks
 * to use cases still built on ResponseChecks and FailureChecks.
 */
interface ErrorHandler {
    val deprecated: Pair<ResponseChecks, FailureChecks>
    fun checkOnSuccess(response: BaseResponseEmag)
    fun checkOnFailure(failReason: Throwable)
}
