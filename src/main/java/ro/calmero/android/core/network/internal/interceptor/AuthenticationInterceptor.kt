package ro.calmero.android.core.network.internal.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import ro.calmero.android.core.network.TokenStore

/**
 * Sends each stored token as its header and keeps the new value when a response carries that
 * header.
 */
internal class AuthenticationInterceptor(
    private val tokenStores: List<TokenStore>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        tokenStores.filter { it.shouldAddTokenOnRequests() }.forEach { store ->
            val token = store.read()
            if (!token.isNullOrBlank()) {
                builder.header(store.key, token)
            }
        }
        val response = chain.proceed(builder.build())
        tokenStores.forEach { store ->
            response.header(store.key)?.let { store.store(it, request.url.toString()) }
        }
        return response
    }
}
