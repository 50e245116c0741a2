/*
 * Processes a login use case response before handing it to subclasses. A generic error
 * notification decides between a forced password reset and the regular notification check. The
 * critical-notification check then runs on every success, and onSuccessCalled comes last.
 */
package ro.calmero.android.cleancode._common.utils

import android.content.Context
import ro.calmero.android.cleancode.user.domain.usecase.LoginWithEmailTask

abstract class LoginUseCaseCallback : EmagUseCaseCallback<LoginWithEmailTask.ResponseValue> {

    constructor(context: Context) : super(context)

    constructor(checkNotificationsCallback: CheckNotificationsCallback,
                networkErrorsCallback: NetworkErrorsCallback)
            : super(checkNotificationsCallback, networkErrorsCallback)

    override fun onSuccess(response: LoginWithEmailTask.ResponseValue) {

        val emagResponse = response.response

        if (emagResponse.notifications != null) {
            // Takes the message of the first error whose type is "generic"; the result is null if
            // there are no errors, none matches, or that error has no message.
            val regularNotificationText = emagResponse.notifications?.error?.find {
                it.type == "generic"
            }?.message

            // Despite its name, bEmpty is true only when that message exists and is non-empty, so
            // the !! below is reached only with a non-null message.
            val bEmpty = regularNotificationText?.isNotEmpty() == true

            if (emagResponse.data.shouldForceResetPassword() && bEmpty) {
                forceToResetPassWithMessage(regularNotificationText!!)
            } else if ( emagResponse.code != 409 ) {
                checkForNotifications(emagResponse.notifications)
            }
        }

        checkForCriticalNotifications(emagResponse)
        onSuccessCalled(response)
    }

    abstract fun forceToResetPassWithMessage(message: String)
    protected abstract override fun onSuccessCalled(response: LoginWithEmailTask.ResponseValue)
    protected abstract override fun onErrorCalled (failReason: Throwable?)
}
