/*
 * Wraps another social login callback so each successful response is run through
 * mockSocialLoginResponse before being forwarded, while failures reach the wrapped callback
 * untouched.
 */
package ro.calmero.android.cleancode.mock.network

import ro.calmero.android.cleancode.mock.config.login.mockSocialLoginResponse
import ro.calmero.android.cleancode.network.EmagCall
import ro.calmero.android.cleancode.network.callback.RestApiCallback
import ro.calmero.android.cleancode.user.data.model.response.SocialLoginResponse

class MockSocialLoginCallback(
    private val apiCallback: RestApiCallback<SocialLoginResponse>
) : RestApiCallback<SocialLoginResponse>
{
    override fun onResponse(request: EmagCall<SocialLoginResponse>, response: SocialLoginResponse?)
    {
        // A null response is also passed to mockSocialLoginResponse, so its result, not the raw
        // response, is what gets delivered.
        apiCallback.onResponse(request, mockSocialLoginResponse(response))
    }

    override fun onFailure(request: EmagCall<SocialLoginResponse>, e: Throwable?)
    {
        // Failures are not mocked; the same request and error are forwarded.
        apiCallback.onFailure(request, e)
    }
}
