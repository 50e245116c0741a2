/*
 * Shows the paid-offer web view when the user cannot take a trial, has a label containing
 * "triggerspecialoffer", and the gateway allows the offer modal. The checks run in that order, so
 * the gateway is asked only after both user checks pass.
 */
package ro.calmero.android.cleancode.product.presentation.details.presenter

import java.util.concurrent.TimeUnit

import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode.product.presentation.details.ContractProductDetails
import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk.emagservice.genius.domain.CheckGeniusRequest
import ro.calmero.android.utils.objects.BaseView

/**
 *  Logic for special modal display for genius free trial
 */
suspend fun PresenterProductDetails.displayGeniusOfferIfAvailable(
    modalDaysInterval: Long,
    viewCount: Long,
) {
    val checkRequest = CheckGeniusRequest(
        viewCount,
        TTL.Custom(TimeUnit.DAYS.toMillis(modalDaysInterval)),
    )
    // This check is negated, so it continues only when canSubscribeTrial does not normalize to
    // true.
    if(!currentUser?.subscription?.info?.canSubscribeTrial.normalize()) {
        // Labels are matched by substring, so any label containing the text passes, and an empty
        // label list fails.
        if(currentUser?.labels?.any { it.contains("triggerspecialoffer") }.normalize()) {
            if (emagServiceGatewayApi.canDisplayGeniusOfferModal(checkRequest)) {
                val activeView = view as BaseView<*>
                if (activeView.isActive()) {
                    (activeView as ContractProductDetails.View).showWebView(
                        "https://shop.example/genius?fastCheckout=&subscriptionOfferIds=&pageType=modal_paid",
                    )
                }
            }
        }
    }
}
