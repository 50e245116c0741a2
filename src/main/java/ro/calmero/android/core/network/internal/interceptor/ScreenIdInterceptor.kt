/*
 * Tags each request with the current screen id when the provider returns a non-empty one;
 * otherwise the request passes through unchanged.
 */
package ro.calmero.android.core.network.internal.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import ro.calmero.android.core.network.ScreenIdProvider

internal class ScreenIdInterceptor(private val screenIdProvider: ScreenIdProvider) : Interceptor {

    companion object {
        private const val screenIdReferrer = "X-APP-SCREEN-ID"
    }

    /**
     * The provider is read on every request, so the id reflects the screen at send time. addHeader
     * appends, so a request that already carries the header gets a second value.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        return screenIdProvider.getScreenId()
            .takeIf { it.isNotEmpty() }
            ?.let { screenId ->
                chain.proceed(
                    chain.request()
                        .newBuilder()
                        .addHeader(screenIdReferrer, screenId)
                        .build()
                )
            }
            ?: chain.proceed(chain.request())
    }
}
