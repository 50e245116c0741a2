package ro.calmero.android.core.network.internal.interceptor

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.Response
import ro.calmero.android.core.network.TokenStore

/**
 * When a response brings a new token for authenticationTokenStore (the captcha token), the token
 * is kept and the HTTP cache is emptied, so no reply cached under the old token is served again.
 */
internal class ClearCacheInterceptor(
    private val okhttpCache: Cache,
    private val authenticationTokenStore: TokenStore?
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val store = authenticationTokenStore ?: return chain.proceed(request)
        val oldToken = store.read()
        val response = chain.proceed(request)
        val newToken = response.header(store.key)
        if (newToken != null && newToken != oldToken) {
            store.store(newToken, request.url.toString())
            okhttpCache.evictAll()
        }
        return response
    }
}
