package ro.calmero.android.cleancode.network.callback;

import ro.calmero.android.cleancode._common.utils.DataSourceResponse;
import ro.calmero.android.cleancode._common.utils.LoadDataCallback;
import ro.calmero.android.cleancode.network.EmagCall;

/**
 * Hands an ApiService answer on to a data source's callback as a REMOTE response. An answer
 * without a body counts as data not available.
 */
public class DataSourceRestApiCallback<T> implements RestApiCallback<T> {

    private final LoadDataCallback<DataSourceResponse<T>> mCallback;

    public DataSourceRestApiCallback(final LoadDataCallback<DataSourceResponse<T>> callback) {
        mCallback = callback;
    }

    @Override
    public void onResponse(final EmagCall<T> request, final T response) {
        if (response == null) {
            mCallback.onDataNotAvailable(null);
        } else {
            mCallback.onDataLoaded(new DataSourceResponse<>(response, DataSourceResponse.DataSourceType.REMOTE));
        }
    }

    @Override
    public void onFailure(final EmagCall<T> request, final Throwable e) {
        mCallback.onDataNotAvailable(e);
    }
}
