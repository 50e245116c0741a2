package ro.calmero.android.cleancode.network.retrofit.interceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import ro.calmero.android.cleancode._common.utils.DeviceUniqueIdProvider;
import ro.calmero.android.cleancode.network.RequestTokensInputProvider;
import ro.calmero.android.cleancode.network.retrofit.Constants;

/**
 * Adds what every request of the legacy stack carries: the session tokens (X-Tokens) and the
 * device id (X-LTUUID). With sorting on, the query parameters go out sorted by name, so the same
 * request always has the same URL; with the Black Friday simulation on, the simulation header is
 * sent.
 */
public class EmagRequestNetworkInterceptor implements Interceptor {

    static final String HEADER_BF_SIMULATION = "X-BF-Simulation";

    private final RequestTokensInputProvider mTokensInputProvider;
    private final boolean mIsSortingParamsEnabled;
    private final boolean mIsBfSimulationHeaderEnabled;

    private EmagRequestNetworkInterceptor(final RequestTokensInputProvider tokensInputProvider,
                                          final boolean isSortingParamsEnabled,
                                          final boolean isBfSimulationHeaderEnabled) {
        mTokensInputProvider = tokensInputProvider;
        mIsSortingParamsEnabled = isSortingParamsEnabled;
        mIsBfSimulationHeaderEnabled = isBfSimulationHeaderEnabled;
    }

    public static EmagRequestNetworkInterceptor get(final RequestTokensInputProvider tokensInputProvider,
                                                    final boolean isSortingParamsEnabled,
                                                    final boolean isBfSimulationHeaderEnabled) {
        return new EmagRequestNetworkInterceptor(tokensInputProvider, isSortingParamsEnabled, isBfSimulationHeaderEnabled);
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        final Request request = chain.request();
        final Request.Builder builder = request.newBuilder();
        final String tokens = mTokensInputProvider.getTokens();
        if (tokens != null && !tokens.trim().isEmpty()) {
            builder.header(Constants.KEY_HEADER_TOKENS, tokens);
        }
        builder.header(DeviceUniqueIdProvider.headerKey, DeviceUniqueIdProvider.INSTANCE.getUniqueIdentifier());
        if (mIsBfSimulationHeaderEnabled) {
            builder.header(HEADER_BF_SIMULATION, "1");
        }
        if (mIsSortingParamsEnabled) {
            builder.url(sortedQuery(request.url()));
        }
        return chain.proceed(builder.build());
    }

    private static HttpUrl sortedQuery(final HttpUrl url) {
        final String query = url.encodedQuery();
        if (query == null || query.indexOf('&') < 0) {
            return url;
        }
        final List<String> pairs = new ArrayList<>(Arrays.asList(query.split("&")));
        // A stable sort by name keeps the order of repeated names.
        Collections.sort(pairs, (a, b) -> name(a).compareTo(name(b)));
        return url.newBuilder().encodedQuery(String.join("&", pairs)).build();
    }

    private static String name(final String pair) {
        final int eq = pair.indexOf('=');
        return eq < 0 ? pair : pair.substring(0, eq);
    }
}
