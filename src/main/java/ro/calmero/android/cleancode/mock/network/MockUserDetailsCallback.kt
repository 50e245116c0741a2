/*
 * Wraps another user details callback and, on success, swaps the response's data for the result of
 * mockUserResponse before forwarding; failures pass through unchanged.
 */
package ro.calmero.android.cleancode.mock.network

import ro.calmero.android.cleancode.mock.config.user.mockUserResponse
import ro.calmero.android.cleancode.network.EmagCall
import ro.calmero.android.cleancode.network.callback.RestApiCallback
import ro.calmero.android.responses.UserDetailsResponse

class MockUserDetailsCallback(
    private val apiCallback: RestApiCallback<UserDetailsResponse>
) : RestApiCallback<UserDetailsResponse>
{
    override fun onResponse(request: EmagCall<UserDetailsResponse>, response: UserDetailsResponse?)
    {
        // Only the data field is replaced, in place on the same response object; a null response
        // skips mocking and is forwarded as null.
        if (response != null) response.data = mockUserResponse(response.data)
        // The wrapped callback always receives the same response object it would have gotten,
        // mutated or not.
        apiCallback.onResponse(request, response)
    }

    override fun onFailure(request: EmagCall<UserDetailsResponse>, e: Throwable?)
    {
        apiCallback.onFailure(request, e)
    }
}
