/*
 * Forwards failure reasons to a NetworkErrorsCallback on the main thread. No-connection and
 * weak-connection exceptions map to their callbacks, and other reasons are ignored. Calls made on
 * other threads repost themselves to the main looper.
 */
package ro.calmero.android.cleancode._common.utils

import android.os.Handler
import android.os.Looper
import ro.calmero.android.cleancode._common.utils.exception.NoNetworkConnectionException
import ro.calmero.android.cleancode._common.utils.exception.WeakConnectionException

class RemoteFailureChecks (
        networkErrorsDelegate : NetworkErrorsCallback
): FailureChecks {

    private val networkErrorsDelegate by weakRef(networkErrorsDelegate)

    override fun checkFailureReason(failReason: Throwable?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {

            // A WeakConnectionException with no message is reported with an empty string.
            when(failReason) {

                is NoNetworkConnectionException -> networkErrorsDelegate?.onNetworkNotAvailable()

                is WeakConnectionException -> networkErrorsDelegate?.onWeakConnection(failReason.message ?: "")
            }

            return
        }

        Handler(Looper.getMainLooper()).post { checkFailureReason(failReason) }
    }
}
