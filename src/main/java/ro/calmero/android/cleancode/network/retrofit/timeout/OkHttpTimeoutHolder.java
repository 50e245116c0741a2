package ro.calmero.android.cleancode.network.retrofit.timeout;

import java.util.concurrent.TimeUnit;

/**
 * The connect, read and write timeouts of an OkHttp client, each with its own unit.
 */
public class OkHttpTimeoutHolder {

    private final Timeout connectTimeout;
    private final Timeout readTimeout;
    private final Timeout writeTimeout;

    public OkHttpTimeoutHolder(final Timeout connectTimeout, final Timeout readTimeout, final Timeout writeTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }

    public Timeout getConnectTimeout() {
        return connectTimeout;
    }

    public Timeout getReadTimeout() {
        return readTimeout;
    }

    public Timeout getWriteTimeout() {
        return writeTimeout;
    }

    public static class Timeout {
        private final long timeout;
        private final TimeUnit unit;

        public Timeout(final long timeout, final TimeUnit unit) {
            this.timeout = timeout;
            this.unit = unit;
        }

        public long getTimeout() {
            return timeout;
        }

        public TimeUnit getUnit() {
            return unit;
        }
    }
}
