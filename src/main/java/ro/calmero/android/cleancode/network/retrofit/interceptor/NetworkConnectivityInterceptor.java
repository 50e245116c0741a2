package ro.calmero.android.cleancode.network.retrofit.interceptor;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Response;
import ro.calmero.android.cleancode._common.utils.exception.NoNetworkConnectionException;
import ro.calmero.android.cleancode._common.utils.exception.WeakConnectionException;
import ro.calmero.android.cleancode.network.NetworkConnectivityMonitor;

/**
 * Fails a request at once with NoNetworkConnectionException when the device is offline, and turns
 * a timeout into WeakConnectionException, the two failures the screens report to the user.
 */
public class NetworkConnectivityInterceptor implements Interceptor {

    private final NetworkConnectivityMonitor mMonitor;

    public NetworkConnectivityInterceptor(final NetworkConnectivityMonitor monitor) {
        mMonitor = monitor;
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        if (!mMonitor.isConnected()) {
            throw new NoNetworkConnectionException();
        }
        try {
            return chain.proceed(chain.request());
        } catch (SocketTimeoutException e) {
            throw new WeakConnectionException(e.getMessage());
        }
    }
}
