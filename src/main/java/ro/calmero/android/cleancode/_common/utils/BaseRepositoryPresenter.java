package ro.calmero.android.cleancode._common.utils;

import ro.calmero.android.cleancode._common.usecase.UseCaseHandler;

/**
 * Base of the presenters that run use cases: the handler that runs them and the delegates that
 * their callbacks report server notifications and connection errors to.
 */
public abstract class BaseRepositoryPresenter {

    protected final UseCaseHandler mUseCaseHandler;
    protected final CheckNotificationsCallback mCheckNotificationsDelegate;
    protected final NetworkErrorsCallback mNetworkErrorsDelegate;

    public BaseRepositoryPresenter(UseCaseHandler useCaseHandler,
                                   CheckNotificationsCallback checkNotificationsCallback,
                                   NetworkErrorsCallback networkErrorsCallback) {
        mUseCaseHandler = useCaseHandler;
        mCheckNotificationsDelegate = checkNotificationsCallback;
        mNetworkErrorsDelegate = networkErrorsCallback;
    }
}
