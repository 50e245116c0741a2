/*
 * Tags each request with the current screen id in a fixed header when the provider returns a
 * non-empty id; otherwise the original request proceeds untouched.
 */
package ro.calmero.android.cleancode.network.retrofit.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import ro.calmero.android.utils.objects.tracking.utils.ScreenIdProviderImpl

class ScreenIdInterceptor(private val screenIdProvider: ScreenIdProviderImpl) : Interceptor {

    companion object {
        private const val screenIdReferrer = "X-APP-SCREEN-ID"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // takeIf turns an empty id into null, so the elvis branch sends the request without the
        // header rather than with a blank value; getScreenId is read once per request.
        return screenIdProvider.getScreenId()
            .takeIf { it.isNotEmpty() }
            ?.let { screenId ->
                chain.proceed(
                    request = chain.request()
                        .newBuilder()
                        .addHeader(screenIdReferrer, screenId)
                        .build()
                )
            }
            ?: chain.proceed(chain.request())
    }
}
