/*
 * Adds one header to each outgoing OkHttp request, taking its name and value from a suspending
 * provider; a null result or a thrown exception lets the request go unchanged.
 */
package ro.calmero.android.cleancode.network.retrofit.interceptor

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class IntegrityHeaderInterceptor(
    private val integrityHeaderProvider: suspend () -> Pair<String, String>?
): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // runBlocking holds the OkHttp calling thread until the provider finishes, so the header
        // is set before the request is built.
        runBlocking {
            // A failing provider leaves the request without the header
            runCatching { integrityHeaderProvider() }.getOrNull()?.let { (headerName, headerValue) ->
                requestBuilder.addHeader(headerName, headerValue)
            }
        }
        return chain.proceed(requestBuilder.build())
    }

}
