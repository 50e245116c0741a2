/*
 * When the Genius subscription reports active, stops the caller's scope, reloads the user and then
 * fetches the delivery estimation again. An inactive response changes nothing.
 */
package ro.calmero.android.cleancode.product.presentation.details.presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

import ro.calmero.android.cleancode.genius.data.response.GeniusSubcriptionStatusResponse
import ro.calmero.android.cleancode.genius.data.response.isActive

fun PresenterProductDetails.handleGeniusSubscriptionStatus(
    scope: CoroutineScope,
    response: GeniusSubcriptionStatusResponse
) {
    if (response.isActive()) {
        // This throws if the scope holds no Job.
        scope.cancel()
        getUser { getDeliveryEstimation() }
    }
}
