/*
 * Shows the family-invite web view on the product details screen only when the current user may
 * invite, the gateway allows the modal for this view count and day window, and the view is still
 * active.
 */
package ro.calmero.android.cleancode.product.presentation.details.presenter

import java.util.concurrent.TimeUnit

import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode.product.presentation.details.ContractProductDetails
import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk.emagservice.genius.domain.CheckGeniusRequest
import ro.calmero.android.utils.objects.BaseView

/**
 *  Logic for special modal display for genius family
 */
suspend fun PresenterProductDetails.displayGeniusFamilyIfAvailable(
    modalDaysInterval: Long,
    viewCount: Long,
) {
    // The day interval becomes milliseconds, so a value of 7 gives TTL.Custom(604800000).
    val checkRequest = CheckGeniusRequest(
        viewCount,
        TTL.Custom(TimeUnit.DAYS.toMillis(modalDaysInterval)),
    )
    if (currentUser?.subscription?.info?.canInvite.normalize()) {
        if (emagServiceGatewayApi.canDisplayGeniusFamilyModal(checkRequest)) {
            // The first cast exposes isActive and the second exposes showWebView.
            val activeView = view as BaseView<*>
            if (activeView.isActive()) {
                (activeView as ContractProductDetails.View).showWebView(
                    "https://www.shop.example/genius?family=",
                )
            }
        }
    }
}
