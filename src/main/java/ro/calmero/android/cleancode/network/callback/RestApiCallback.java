package ro.calmero.android.cleancode.network.callback;

import ro.calmero.android.cleancode.network.EmagCall;

/**
 * The answer of one callback call of ApiService: the parsed body (also for an error status whose
 * body parses), or the failure.
 */
public interface RestApiCallback<T> {

    void onResponse(EmagCall<T> request, T response);

    void onFailure(EmagCall<T> request, Throwable e);
}
