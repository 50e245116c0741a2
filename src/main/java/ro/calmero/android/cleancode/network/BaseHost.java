package ro.calmero.android.cleancode.network;

/**
 * One setting for all the shop's servers of the legacy stack. Left null, each server keeps its own
 * host; set to a base such as "http://127.0.0.1:8080/", each server is a path under it: mapi/,
 * sapi/, m/, push/ and inbox/.
 */
public final class BaseHost {

    public static volatile String host;

    private BaseHost() {
    }

    /**
     * The URL under the set host, or the shop's own URL when no host is set.
     */
    static String url(final String pathUnderHost, final String shopUrl) {
        final String base = host;
        return base == null ? shopUrl : base + pathUnderHost;
    }
}
