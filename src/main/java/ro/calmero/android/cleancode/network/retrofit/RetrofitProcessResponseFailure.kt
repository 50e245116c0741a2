/*
 * Delivers a callback-style Retrofit response to its RestApiCallback. A successful body goes
 * through a wrapper that handles the token header first and then calls onResponse. An error body
 * that the Retrofit converter can parse into the expected type takes the same path. An
 * unsuccessful response with a parsable body therefore reaches the callback as an ordinary
 * response. Only a missing error body or a conversion failure reaches onFailure.
 */
package ro.calmero.android.cleancode.network.retrofit

import java.lang.reflect.Type
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import ro.calmero.android.cleancode._common.extensions.shouldProcessToken
import ro.calmero.android.cleancode._common.utils.exception.InvalidResponseDataException
import ro.calmero.android.cleancode.network.EmagCall
import ro.calmero.android.cleancode.network.RequestTokensCacheProvider
import ro.calmero.android.cleancode.network.callback.RestApiCallback
import ro.calmero.android.responses.BaseResponseEmag

class RetrofitProcessResponseFailure(private val tokensCacheProvider: RequestTokensCacheProvider) : ProcessResponseFailure {

    override fun <T> processResponse(
        retrofit: Retrofit, typeOfT: Type, response: Response<T>,
        apiServiceCall: EmagCall<T>, apiCallback: RestApiCallback<T>
    ) {
        // A successful response is passed on even when its body is null.
        if (response.isSuccessful) {
            val parsedResponseBody = response.body()
            val headers = response.headers()
            processSuccessfulParsedResponse(parsedResponseBody, headers, apiServiceCall, apiCallback)
            return
        }

        val responseBody = response.errorBody()
        if (responseBody != null) {
            val headers = response.headers()
            processUnsuccessfulResponseBody(headers, retrofit, typeOfT, responseBody, apiServiceCall, apiCallback)

        } else {
            // The response is unsuccessful and has no error body, so nothing can be parsed and it
            // is reported as a failure.
            val exception = InvalidResponseDataException("Bad request with null response body")
            processFailure(exception, apiServiceCall, apiCallback)
        }
    }

    private fun <T> processSuccessfulParsedResponse(
        parsedResponseBody: T?, headers: Headers,
        apiServiceCall: EmagCall<T>, apiCallback: RestApiCallback<T>
    ) {
        RestApiCallbackWithCacheTokensWrapper(apiCallback, tokensCacheProvider)
            .onResponse(apiServiceCall, parsedResponseBody, headers)
    }

    private fun <T> processUnsuccessfulResponseBody(
        headers: Headers, retrofit: Retrofit, typeOfT: Type, responseBody: ResponseBody,
        apiServiceCall: EmagCall<T>, apiCallback: RestApiCallback<T>
    ) {
        // Any throwable from conversion becomes a failure. This includes the NullPointerException
        // that !! raises when the converter returns null.
        try {
            val parsedBody = parseResponseBody<T>(retrofit, typeOfT, responseBody)
            processSuccessfulParsedResponse<T>(parsedBody, headers, apiServiceCall, apiCallback)
        } catch (throwable: Throwable) {
            processFailure(throwable, apiServiceCall, apiCallback)
        }
    }

    private fun <T> parseResponseBody(retrofit: Retrofit, typeOfT: Type, responseBody: ResponseBody): T {
        // The empty annotation array means the converter is chosen by type alone.
        val responseConverter = retrofit.responseBodyConverter<T>(typeOfT, arrayOfNulls<Annotation>(0))
        return responseConverter.convert(responseBody)!!
    }

    override fun <T> processFailure(throwable: Throwable?, apiServiceCall: EmagCall<T>, apiCallback: RestApiCallback<T>) {
        apiCallback.onFailure(apiServiceCall, throwable)
    }

    /**
     * Token handling runs before the wrapped callback is invoked, so the tokens are already saved
     * by the time onResponse runs.
     */
    private class RestApiCallbackWithCacheTokensWrapper<T> constructor(
        private val callback: RestApiCallback<T>,
        private val tokensCacheProvider: RequestTokensCacheProvider
    ) {

        fun onResponse(request: EmagCall<T>, response: T?, headers: Headers) {
            processRequestTokens(request, response, headers)
            callback.onResponse(request, response)
        }

        private fun processRequestTokens(request: EmagCall<T>, responseBody: T?, headers: Headers) {
            // Only BaseResponseEmag bodies take part in token handling. Other types and null
            // bodies skip it.
            if (responseBody is BaseResponseEmag) {
                // The sent token comes from the header of the original request, and the received
                // token comes from the response headers.
                val sentToken = request.call.request().header(Constants.KEY_HEADER_TOKENS)
                val receivedToken = headers.get(Constants.KEY_HEADER_TOKENS)

                if (shouldProcessToken(responseBody)) {
                    ProcessRequestTokens.processTokens(sentToken, receivedToken)
                }
                // The tokens are saved even when shouldProcessToken is false and even when the
                // header is absent, in which case null is saved.
                tokensCacheProvider.saveTokens(receivedToken)
            }
        }
    }
}
