/*
 * Wraps another cart callback so each successful cart response passes through mockCartGenius
 * before reaching it, while failures go straight through unchanged.
 */
package ro.calmero.android.cleancode.mock.network

import ro.calmero.android.cleancode.mock.config.cart.mockCartGenius
import ro.calmero.android.cleancode.network.EmagCall
import ro.calmero.android.cleancode.network.callback.RestApiCallback
import ro.calmero.android.responses.CartResponse

class MockCartCallback(
    private val apiCallback: RestApiCallback<CartResponse>
) : RestApiCallback<CartResponse>
{
    override fun onResponse(request: EmagCall<CartResponse>, response: CartResponse?)
    {
        // The response may be null and is handed to mockCartGenius as is; whatever it returns is
        // what the wrapped callback receives.
        apiCallback.onResponse(request, mockCartGenius(response))
    }

    override fun onFailure(request: EmagCall<CartResponse>, e: Throwable?)
    {
        apiCallback.onFailure(request, e)
    }
}
