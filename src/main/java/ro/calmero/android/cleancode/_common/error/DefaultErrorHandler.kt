/*
 * Routes API outcomes to the user-facing callbacks. A successful response is wrapped as a REMOTE
 * DataSourceResponse and passed to RemoteResponseChecks, which reports its notifications. A
 * failure's Throwable goes to RemoteFailureChecks, which reports network errors.
 */
package ro.calmero.android.cleancode._common.error

import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.NetworkErrorsCallback
import ro.calmero.android.cleancode._common.utils.RemoteFailureChecks
import ro.calmero.android.cleancode._common.utils.RemoteResponseChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.responses.BaseResponseEmag

class DefaultErrorHandler(
    checkNotificationsCallback: CheckNotificationsCallback,
    networkErrorsCallback: NetworkErrorsCallback
) : ErrorHandler {

    /**
     * Built once per handler, so checkOnSuccess, checkOnFailure and any caller reading deprecated
     * all share the same two check objects.
     */
    override val deprecated: Pair<ResponseChecks, FailureChecks> =
        RemoteResponseChecks(checkNotificationsCallback) to RemoteFailureChecks(networkErrorsCallback)

    override fun checkOnSuccess(response: BaseResponseEmag) =
        deprecated.first.checkResponse(DataSourceResponse(response, DataSourceResponse.DataSourceType.REMOTE))

    override fun checkOnFailure(failReason: Throwable) = deprecated.second.checkFailureReason(failReason)
}
