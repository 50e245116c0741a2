/*
 * Wraps each call so that the request goes out with the saved A/B header and the store is updated
 * from the response headers before the response is returned.
 */
package ro.calmero.android.core.network.internal.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import ro.calmero.android.core.network.ABTestStore

/**
 * Sends the saved A/B test cookies and stores the active and expired ones a response announces.
 */
internal class ABTestsInterceptor(
    private val abTestStore: ABTestStore
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // A null or blank saved value adds no header, so the server sees no A/B cookies.
        abTestStore.getAsHeaderString()?.takeIf { it.isNotBlank() }?.let {
            builder.header(HEADER_AB_TESTS, it)
        }
        // The store is written only after the response arrives; the body is not read here.
        val response = chain.proceed(builder.build())
        val active = response.header(HEADER_AB_TESTS)
        val expired = response.header(HEADER_AB_TESTS_EXPIRED)
        // The store is called when at least one header is present, possibly with the other one
        // null. Responses with neither header leave the saved cookies untouched.
        if (active != null || expired != null) {
            abTestStore.store(active, expired)
        }
        return response
    }

    companion object {
        const val HEADER_AB_TESTS = "X-Ab-Tests"
        const val HEADER_AB_TESTS_EXPIRED = "X-Ab-Tests-Expired"
    }
}
