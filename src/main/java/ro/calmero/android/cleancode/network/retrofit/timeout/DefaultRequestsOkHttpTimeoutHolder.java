package ro.calmero.android.cleancode.network.retrofit.timeout;

import java.util.concurrent.TimeUnit;

/**
 * The timeouts of the app's ordinary requests: OkHttp's own defaults of 10 seconds each.
 */
public final class DefaultRequestsOkHttpTimeoutHolder {

    private static final long DEFAULT_TIMEOUT_SECONDS = 10;
    private static final DefaultRequestsOkHttpTimeoutHolder INSTANCE = new DefaultRequestsOkHttpTimeoutHolder();

    private final OkHttpTimeoutHolder okHttpTimeoutHolder = new OkHttpTimeoutHolder(
            new OkHttpTimeoutHolder.Timeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS),
            new OkHttpTimeoutHolder.Timeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS),
            new OkHttpTimeoutHolder.Timeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
    );

    private DefaultRequestsOkHttpTimeoutHolder() {
    }

    public static DefaultRequestsOkHttpTimeoutHolder instance() {
        return INSTANCE;
    }

    public OkHttpTimeoutHolder getOkHttpTimeoutHolder() {
        return okHttpTimeoutHolder;
    }
}
