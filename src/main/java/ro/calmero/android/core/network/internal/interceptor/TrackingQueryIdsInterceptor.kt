/*
 * Adds a query parameter for each store with a non-blank value, reading every store again on each
 * request.
 */
package ro.calmero.android.core.network.internal.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import ro.calmero.android.core.network.QueryParamStore

internal class TrackingQueryIdsInterceptor(
    private val queryParamStores: List<QueryParamStore>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var urlBuilder = request.url.newBuilder()
        queryParamStores.forEach {
            val value = it.read()
            // Empty or whitespace-only values are skipped, so a store returning "  " adds nothing.
            if (value.isNotBlank()) {
                // addQueryParameter appends, so a key already in the URL appears twice.
                urlBuilder = urlBuilder.addQueryParameter(it.key, value)
            }
        }
        val newRequest = request.newBuilder().url(urlBuilder.build()).build()
        return chain.proceed(newRequest)
    }
}
