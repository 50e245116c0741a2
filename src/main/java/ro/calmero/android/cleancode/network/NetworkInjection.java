/*
 * Supplies the app's endpoint URLs, each obtained by passing BaseHost.url a path and a full
 * default URL, and assembles the base API OkHttpClient with a 50 MB disk cache.
 */
package ro.calmero.android.cleancode.network;

import com.jakewharton.byteunits.DecimalByteUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class NetworkInjection {

    /**
     * Decimal megabytes: 50 × 1,000,000 = 50,000,000 bytes, which fits in an int.
     */
    private static final int DISK_CACHE_SIZE = (int) DecimalByteUnit.MEGABYTES.toBytes(50);

    public static HttpUrl provideMapiBaseUrl() {
        // HttpUrl.parse returns null when the string is not a valid http or https URL, so callers
        // can receive null here and from provideSapiBaseUrl.
        return HttpUrl.parse(BaseHost.url("mapi/", "https://m-api.shop.example/"));
    }

    public static HttpUrl provideSapiBaseUrl() {
        return HttpUrl.parse(BaseHost.url("sapi/", "https://sapi.shop.example/"));
    }

    public static String provideLoginUrl() {
        return BaseHost.url("m/mobileApp/securelogin", "https://m.shop.example/mobileApp/securelogin");
    }

    public static String provideCustomTabsLoginUrl() {
        return BaseHost.url("m/mobileApp/securelogin-external", "https://m.shop.example/mobileApp/securelogin-external");
    }

    public static String provideGeneralUrl() {
        return BaseHost.url("m/", "https://m.shop.example/");
    }

    public static String providePushUrl() {
        return BaseHost.url("push/", "https://push.shop.example/");
    }

    public static String provideInboxUrl() {
        return BaseHost.url("inbox/", "https://customer-inbox.shop.example/");
    }

    public static OkHttpClient provideBaseApiOkHttpClient() {
        // Every call builds a new client and a new Cache object over the same "http" directory.
        return NetworkBaseInjection.provideBaseOkHttpClient(
                NetworkBaseInjection.provideCache(DISK_CACHE_SIZE),
                NetworkBaseInjection.provideEmagRequestInterceptor()
        );
    }
}
