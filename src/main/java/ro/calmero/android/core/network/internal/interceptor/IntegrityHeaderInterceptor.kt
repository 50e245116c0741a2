/*
 * Adds one header, whose name and value come from a suspending provider, to each outgoing request;
 * runBlocking holds the calling thread until the provider returns.
 */
package ro.calmero.android.core.network.internal.interceptor

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class IntegrityHeaderInterceptor(
    private val integrityHeaderProvider: (suspend () -> Pair<String, String>)
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val builder: Request.Builder = request.newBuilder()

        // A failing provider leaves the request without the integrity header.
        runBlocking {
            // The pair is (name, value), and addHeader appends, so an existing header with that
            // name is kept alongside it.
            runCatching { integrityHeaderProvider() }.getOrNull()?.let { (header, token) ->
                builder.addHeader(header, token)
            }
        }

        return chain.proceed(builder.build())
    }
}
