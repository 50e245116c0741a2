/*
 * Builds the shared networking pieces: an on-disk HTTP cache, a base OkHttp client with a fixed
 * interceptor chain, copies of a client with other timeouts, Retrofit instances, typed service
 * proxies, and the ApiService chosen by build type. They are meant to be chained: a Cache and a
 * request interceptor go into provideBaseOkHttpClient, the client may pass through
 * provideClientWithTimeouts, then goes into provideRetrofit with a converter factory, and that
 * Retrofit goes into provideServiceClass. Most providers dereference the Context held by the
 * AndroidContext singleton, so it must hold one before they are called.
 */
package ro.calmero.android.cleancode.network;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.gson.GsonBuilder;

import java.io.File;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ro.calmero.android.cleancode._common.RemoteConfigInjection;
import ro.calmero.android.cleancode._common.ServerAbTestInjection;
import ro.calmero.android.cleancode._common.di.InjectionKt;
import ro.calmero.android.cleancode._common.network.TokenStoreImpl;
import ro.calmero.android.cleancode._common.utils.FirebaseModuleAvailability;
import ro.calmero.android.cleancode.mock.network.MockApiService;
import ro.calmero.android.cleancode.network.retrofit.EmagRetrofitApiServiceImpl;
import ro.calmero.android.cleancode.network.retrofit.interceptor.EmagRequestNetworkInterceptor;
import ro.calmero.android.cleancode.network.retrofit.interceptor.IntegrityHeaderInterceptorJavaHelper;
import ro.calmero.android.cleancode.network.retrofit.interceptor.NetworkConnectivityInterceptor;
import ro.calmero.android.cleancode.network.retrofit.timeout.DefaultRequestsOkHttpTimeoutHolder;
import ro.calmero.android.cleancode.network.retrofit.timeout.OkHttpTimeoutHolder;
import ro.calmero.android.core.network.internal.interceptor.ABTestsInterceptor;
import ro.calmero.android.core.network.internal.interceptor.ClearCacheInterceptor;
import ro.calmero.android.holders.adapters.ListingResponseTypeAdapterFactory;
import ro.calmero.android.singletons.AndroidContext;

public class NetworkBaseInjection {

    /**
     * Responses are stored in an "http" folder under the app's cache directory, and diskCacheSize
     * is the byte limit OkHttp enforces: 50,000,000 when called from NetworkInjection.
     */
    public static Cache provideCache(final int diskCacheSize) {
        final Context ctx = AndroidContext.instance().get();
        final File httpCacheDirectory = new File(ctx.getCacheDir(), "http");
        return new Cache(httpCacheDirectory, diskCacheSize);
    }

    /**
     * Package-private and used by NetworkInjection. OkHttp runs application interceptors in the
     * order they are added, so the passed-in request interceptor sees each request first and the
     * logging interceptor sees it last, just before the network, and reordering these calls
     * changes what each interceptor sees. The same Cache instance goes to both the client and
     * ClearCacheInterceptor, so that interceptor acts on the cache this client reads and writes.
     */
    static OkHttpClient provideBaseOkHttpClient(final Cache cache, final Interceptor emagRequestsNetworkInterceptor) {

        return new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(emagRequestsNetworkInterceptor)
                // Interceptor for screen ID
                .addInterceptor(InjectionKt.provideScreenIdInterceptor())
                // Network connectivity interceptor
                .addInterceptor(createNetworkConnectivityInterceptor())
                // Interceptor for updating A/B test tokens
                .addInterceptor(new ABTestsInterceptor(ServerAbTestInjection.provideAbTestTokenStore()))
                // Interceptor that clears the cache
                .addInterceptor(new ClearCacheInterceptor(
                        cache,
                        TokenStoreImpl.Companion.getCaptchaTokenStoreInstance()
                ))
                // Integrity interceptor
                .addInterceptor(IntegrityHeaderInterceptorJavaHelper.INSTANCE.create())
                // Logging interceptor, added last
                .addInterceptor(createHttpLoggingInterceptor())
                .build();
    }

    public static OkHttpClient provideClientWithTimeouts(final OkHttpClient fromClient, final OkHttpTimeoutHolder requestsTimeoutsHolder) {
        // newBuilder keeps fromClient's interceptors, cache and connection pool and leaves
        // fromClient itself unchanged. Only the connect, read and write timeouts are replaced,
        // each taken from the holder as an amount plus a TimeUnit.
        return fromClient.newBuilder()
                .connectTimeout(requestsTimeoutsHolder.getConnectTimeout().getTimeout(), requestsTimeoutsHolder.getConnectTimeout().getUnit())
                .readTimeout(requestsTimeoutsHolder.getReadTimeout().getTimeout(), requestsTimeoutsHolder.getReadTimeout().getUnit())
                .writeTimeout(requestsTimeoutsHolder.getWriteTimeout().getTimeout(), requestsTimeoutsHolder.getWriteTimeout().getUnit())
                .build();
    }

    public static OkHttpTimeoutHolder provideDefaultHttpTimeoutHolder() {
        return DefaultRequestsOkHttpTimeoutHolder.instance().getOkHttpTimeoutHolder();
    }

    public static RequestTokensInputProvider provideTokensInputProvider() {
        // Both this and provideTokensCacheProvider return the same lazily created
        // RequestTokensLocalProvider, once as the token reader and once as the token writer, so
        // tokens saved through one are read through the other.
        return RequestTokensLocalProvider.get(AndroidContext.instance().get());
    }

    public static RequestTokensCacheProvider provideTokensCacheProvider() {
        return RequestTokensLocalProvider.get(AndroidContext.instance().get());
    }

    private static Interceptor createNetworkConnectivityInterceptor() {
        return new NetworkConnectivityInterceptor(
                new NetworkConnectivityMonitor(
                        AndroidContext.instance().get()
                )
        );
    }

    public static Interceptor createHttpLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // At Level.NONE the interceptor writes no log lines, and changing the level here changes
        // logging for every client that takes its interceptor from this method.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }


    public static Interceptor provideAbTestInterceptor() {
        // The result is a new ABTestsInterceptor built the same way as the one the base client
        // adds, and it is a separate instance from that one.
        return new ABTestsInterceptor(ServerAbTestInjection.provideAbTestTokenStore());
    }

    public static Retrofit provideRetrofit(final HttpUrl baseUrl, final OkHttpClient okHttpClient, final Converter.Factory converterFactory) {
        // Retrofit rejects a base URL whose path does not end in '/'. With the RxJava2 adapter,
        // service methods can return RxJava2 types such as Observable and Single.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    public static <S> S provideServiceClass(final Retrofit retrofit, final Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }

    public static Converter.Factory provideGsonConverterFactory() {
        // Types that ListingResponseTypeAdapterFactory claims are parsed through it, and all other
        // types use Gson's default adapters.
        return GsonConverterFactory.create(new GsonBuilder()
                .registerTypeAdapterFactory(new ListingResponseTypeAdapterFactory())
                .create());
    }

    public static Interceptor provideEmagRequestInterceptor() {
        // isEnabled() is called once for each remote-config flag, here, and only the results reach
        // the interceptor, so a later change of either flag affects only interceptors built after
        // it.
        return EmagRequestNetworkInterceptor.get(
                NetworkBaseInjection.provideTokensInputProvider(),
                new FirebaseModuleAvailability(
                        "is_request_sorting_params_enabled",
                        RemoteConfigInjection.provideRemoteConfigAdapter()
                ).isEnabled(),
                new FirebaseModuleAvailability(
                        "is_bf_simulation_header_enabled",
                        RemoteConfigInjection.provideRemoteConfigAdapter()
                ).isEnabled()
        );
    }

    /**
     * A debug build goes through the debug mock API, which passes every call on to the real service and answers
     * mock data only for what the mock settings (ActivityMockConfig) switch on.
     */
    public static ApiService provideApiService() {
        // The debuggable bit is read from the installed app's ApplicationInfo on every call rather
        // than cached.
        if ((AndroidContext.instance().get().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return MockApiService.INSTANCE;
        }
        return EmagRetrofitApiServiceImpl.instance();
    }

    public static DownloadManager provideDownloadManager() {
        // getSystemService can return null, which this cast passes on to the caller.
        return (DownloadManager) AndroidContext.instance().get().getSystemService(Context.DOWNLOAD_SERVICE);
    }
}
