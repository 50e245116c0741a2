/*
 * Builds an IntegrityHeaderInterceptor whose header value is a token from the shared integrityKit.
 */
package ro.calmero.android.cleancode.network.retrofit.interceptor

import okhttp3.Interceptor
import ro.calmero.android.integritykit.IntegrityKit

object IntegrityHeaderInterceptorJavaHelper {
    /**
     * integrityKit must be assigned before any request runs; until then getToken throws, which the
     * interceptor catches, so no header is sent.
     */
    @Volatile
    lateinit var integrityKit: IntegrityKit

    fun create(): Interceptor {
        return IntegrityHeaderInterceptor { getIntegrityHeader() }
    }

    private suspend fun getIntegrityHeader(): Pair<String, String> {
        return "X-Firebase-AppCheck" to integrityKit.getToken()
    }

}
