/*
 * Launches notifySessionStarted in the given coroutine scope, so the caller returns without
 * waiting for it.
 */
package ro.calmero.android.cleancode._common.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ro.calmero.android.data_sdk.user.UserGatewayApi

/**
 * Notifies session started in background scope.
 */
public fun UserGatewayApi.notifySessionStartedAsync(scope: CoroutineScope) {
    scope.launch { notifySessionStarted() }
}
