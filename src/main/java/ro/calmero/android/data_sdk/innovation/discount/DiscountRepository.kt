/*
 * Contract for deciding whether the logged-out discount modal may show, and for resetting the
 * stored state behind that decision.
 */
package ro.calmero.android.data_sdk.innovation.discount

import ro.calmero.android.data_sdk.innovation.discount.domain.NonLoggedInUserDiscountRequest

interface DiscountRepository {
    suspend fun canDisplayNonLoggedInModal(request: NonLoggedInUserDiscountRequest): Boolean
    suspend fun cleanup()
}
