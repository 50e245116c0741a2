/*
 * Applies the same token handling to Retrofit responses that are returned rather than delivered
 * through a callback. Here the sent token comes from RequestTokensInputProvider instead of the
 * request header. An error body that can be converted is wrapped into a new successful Response
 * holding only the parsed body. If conversion fails, or there is no error body, the original
 * unsuccessful response is returned unchanged.
 */
package ro.calmero.android.cleancode.network.retrofit

import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import ro.calmero.android.cleancode._common.extensions.shouldProcessToken
import ro.calmero.android.cleancode._common.utils.exception.InvalidResponseDataException
import ro.calmero.android.cleancode.network.RequestTokensCacheProvider
import ro.calmero.android.cleancode.network.RequestTokensInputProvider
import ro.calmero.android.responses.BaseResponseEmag

class RxRetrofitProcessResponseFailure(
    private val tokensCacheProvider: RequestTokensCacheProvider,
    private val tokensInputProvider: RequestTokensInputProvider
) :
    RxProcessResponseFailure {

    override fun <T> processResponse(
        retrofit: Retrofit,
        typeOfT: Type,
        response: Response<T>
    ): Response<T> {
        if (response.isSuccessful) {
            val parsedResponseBody = response.body()
            val headers = response.headers()
            processSuccessfulParsedResponse(parsedResponseBody, headers)
            // The original response is returned, not the rebuilt one that
            // processSuccessfulParsedResponse produces.
            return response
        }

        val responseBody = response.errorBody()
        if (responseBody != null) {
            val headers = response.headers()
            return processUnsuccessfulResponseBody(retrofit, typeOfT, responseBody, headers, response)
        }
        // processFailure does nothing, so this path only returns the unsuccessful response.
        processFailure(InvalidResponseDataException("Bad request with null response body"))

        return response
    }

    private fun <T> processSuccessfulParsedResponse(parsedResponseBody: T?, headers: Headers): Response<T> {
        // Non-BaseResponseEmag and null bodies skip token handling and are simply wrapped.
        if (parsedResponseBody is BaseResponseEmag) {
            val sentToken = tokensInputProvider.getTokens()
            val receivedToken = headers.get(Constants.KEY_HEADER_TOKENS)

            if (shouldProcessToken(parsedResponseBody)) {
                ProcessRequestTokens.processTokens(sentToken, receivedToken)
            }
            // The tokens are saved whether or not they were processed. A missing header saves
            // null.
            tokensCacheProvider.saveTokens(receivedToken)
        }

        // Response.success builds a 200 response with fresh headers. The status and headers of the
        // original error response are not carried over.
        return Response.success(parsedResponseBody)
    }

    private fun <T> processUnsuccessfulResponseBody(
        retrofit: Retrofit,
        typeOfT: Type,
        responseBody: ResponseBody,
        headers: Headers,
        baseResponse: Response<T>
    ): Response<T> {
        try {
            val parsedBody = convertResponseBodyToModel<T>(retrofit, typeOfT, responseBody)
            return processSuccessfulParsedResponse(parsedBody, headers)
        } catch (throwable: Throwable) {
            processFailure(throwable)
        }

        // This point is reached only when conversion threw, so the caller gets the original error
        // response.
        return baseResponse
    }

    @Throws(IOException::class)
    private fun <T> convertResponseBodyToModel(retrofit: Retrofit, typeOfT: Type, responseBody: ResponseBody): T {
        val annotations = arrayOfNulls<Annotation>(0)
        // The empty annotation array selects the converter by type only.
        val responseConverter: Converter<ResponseBody, T> = retrofit.responseBodyConverter(typeOfT, annotations)
        return responseConverter.convert(responseBody)!!
    }

    override fun processFailure(throwable: Throwable?) {
        // Failures are ignored; the original response is passed on
    }
}
