package ro.calmero.android.cleancode._common.utils

import ro.calmero.android.cleancode.network.EmagCall
import ro.calmero.android.cleancode.network.callback.RestApiCallback

/**
 * Ignores both outcomes, for calls whose answer carries nothing the caller reads.
 */
class VoidRestApiCallback : RestApiCallback<Void?> {
    override fun onResponse(request: EmagCall<Void?>, response: Void?) = Unit
    override fun onFailure(request: EmagCall<Void?>, e: Throwable) = Unit
}
