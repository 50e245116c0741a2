package ro.calmero.android.cleancode._common.utils

import android.content.Context
import java.lang.ref.WeakReference
import ro.calmero.android.cleancode._common.usecase.UseCase
import ro.calmero.android.cleancode._common.utils.exception.NoNetworkConnectionException
import ro.calmero.android.cleancode._common.utils.exception.WeakConnectionException
import ro.calmero.android.holders.Notifications
import ro.calmero.android.responses.BaseResponseEmag

/**
 * Shows what a server answer carries (critical and regular notifications) and reports lost or weak
 * connections before handing the outcome to the screen. Both delegates are held weakly; a context
 * serves as those of them that it implements.
 */
abstract class EmagUseCaseCallback<R : UseCase.ResponseValue>(
    checkNotificationsCallback: CheckNotificationsCallback?,
    networkErrorsCallback: NetworkErrorsCallback?
) : UseCase.UseCaseCallback<R> {

    constructor(context: Context) :
        this(context as? CheckNotificationsCallback, context as? NetworkErrorsCallback)

    private val checkNotificationsDelegate = WeakReference(checkNotificationsCallback)
    private val networkErrorsDelegate = WeakReference(networkErrorsCallback)

    override fun onSuccess(response: R) {
        (response as? BaseEmagResponseValue<*>)?.response?.let { emagResponse ->
            checkForCriticalNotifications(emagResponse)
            checkForNotifications(emagResponse.notifications)
        }
        onSuccessCalled(response)
    }

    override fun onError(failReason: Throwable?) {
        when (failReason) {
            is NoNetworkConnectionException -> networkErrorsDelegate.get()?.onNetworkNotAvailable()
            is WeakConnectionException -> networkErrorsDelegate.get()?.onWeakConnection(failReason.message.orEmpty())
        }
        onErrorCalled(failReason)
    }

    fun checkForCriticalNotifications(response: BaseResponseEmag) {
        checkNotificationsDelegate.get()?.checkForCriticalNotifications(response)
    }

    open fun checkForNotifications(notifications: Notifications?) {
        notifications?.let { checkNotificationsDelegate.get()?.checkForNotifications(it) }
    }

    protected abstract fun onSuccessCalled(response: R)

    protected abstract fun onErrorCalled(failReason: Throwable?)
}
