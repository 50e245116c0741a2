/*
 * Runs shared checks on every answer of a call before the subclass's own handling. A
 * BaseResponseEmag body goes to the notifications delegate, and a failure goes to a
 * RemoteFailureChecks built around the network-errors delegate; only then is onResponseCalled or
 * onFailureCalled invoked. Both entry points are final, so a subclass cannot skip these checks and
 * supplies only the two hooks.
 */
package ro.calmero.android.cleancode.network.callback;

import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback;
import ro.calmero.android.cleancode._common.utils.NetworkErrorsCallback;
import ro.calmero.android.cleancode._common.utils.RemoteFailureChecks;
import ro.calmero.android.cleancode.network.EmagCall;
import ro.calmero.android.holders.Notifications;
import ro.calmero.android.responses.BaseResponseEmag;

/**
 * A callback that shows the server's notifications through the screen's delegate and reports a
 * missing or weak connection to it, before the screen's own handling runs.
 */
public abstract class EmagRestApiCallback<T> implements RestApiCallback<T>, CheckNotificationsCallback {

    private final CheckNotificationsCallback mCheckNotificationsDelegate;
    private final RemoteFailureChecks mFailureChecks;

    public EmagRestApiCallback(final CheckNotificationsCallback checkNotificationsDelegate,
                               final NetworkErrorsCallback networkErrorsDelegate) {
        mCheckNotificationsDelegate = checkNotificationsDelegate;
        mFailureChecks = new RemoteFailureChecks(networkErrorsDelegate);
    }

    @Override
    public final void onResponse(final EmagCall<T> request, final T response) {
        // Only a BaseResponseEmag body carries notifications. Any other body, null included, goes
        // straight to onResponseCalled.
        if (response instanceof BaseResponseEmag) {
            // Critical notifications are checked on every such body. The ordinary ones are checked
            // only when the body holds a non-null Notifications.
            checkForCriticalNotifications((BaseResponseEmag) response);
            final Notifications notifications = ((BaseResponseEmag) response).getNotifications();
            if (notifications != null) {
                checkForNotifications(notifications);
            }
        }
        onResponseCalled(request, response);
    }

    @Override
    public final void onFailure(final EmagCall<T> request, final Throwable e) {
        mFailureChecks.checkFailureReason(e);
        onFailureCalled(request, e);
    }

    /**
     * Both checks forward to the delegate and stay overridable, so a subclass can change what
     * onResponse triggers.
     */
    @Override
    public void checkForCriticalNotifications(final BaseResponseEmag response) {
        mCheckNotificationsDelegate.checkForCriticalNotifications(response);
    }

    @Override
    public void checkForNotifications(final Notifications notifications) {
        mCheckNotificationsDelegate.checkForNotifications(notifications);
    }

    protected abstract void onResponseCalled(EmagCall<T> request, T response);

    protected abstract void onFailureCalled(EmagCall<T> request, Throwable t);
}
