/*
 * The request URL is rebuilt with the query parameters first, and the headers are then set on a
 * builder that already carries the new URL.
 */
package ro.calmero.android.core.network.internal.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the generic headers and query parameters of the network config to every request.
 */
internal class DeviceInformationInterceptor(
    private val genericHeaders: Map<String, String>,
    private val genericQueryParams: Map<String, String>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlBuilder = request.url.newBuilder()
        // addQueryParameter appends, so if the URL already has a parameter of that name, the name
        // appears twice.
        genericQueryParams.forEach { (key, value) -> urlBuilder.addQueryParameter(key, value) }
        val builder = request.newBuilder().url(urlBuilder.build())
        // header replaces any header of the same name that the request already had.
        genericHeaders.forEach { (key, value) -> builder.header(key, value) }
        return chain.proceed(builder.build())
    }
}
