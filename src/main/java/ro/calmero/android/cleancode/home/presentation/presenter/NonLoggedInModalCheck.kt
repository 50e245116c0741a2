/*
 * Shows the non-logged-in modal only if the user is not logged in, the gateway's
 * canDisplayNonLoggedInModal allows it, and the presenter's view is still active, checked in that
 * order.
 */
package ro.calmero.android.cleancode.home.presentation.presenter

import java.util.concurrent.TimeUnit

import ro.calmero.android.cleancode._common.extensions.isLoggedIn
import ro.calmero.android.cleancode.remoteconfig.data.model.RemoteConfigNonLoggedInModalInfoData
import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk.innovation.discount.domain.NonLoggedInUserDiscountRequest
import ro.calmero.android.holders.User

internal suspend fun checkNonLoggedInModal(
    days: Long,
    currentUser: User?,
    presenterHome: PresenterHome,
    data: RemoteConfigNonLoggedInModalInfoData
) {
    // The TTL is in milliseconds, so days = 7 gives 7 × 86,400,000 = 604,800,000.
    val request = NonLoggedInUserDiscountRequest(TTL.Custom(TimeUnit.DAYS.toMillis(days)))

    if (!currentUser.isLoggedIn()) {
        if (presenterHome.innovationGatewayApi.canDisplayNonLoggedInModal(request)) {
            val view = presenterHome.view
            if (view.isActive) {
                view.showNonLoggedInModal(data)
            }
        }
    }
}
