/*
 * Local store behind the modal decision; clear resets the state that later checks depend on.
 */
package ro.calmero.android.data_sdk.innovation.discount.local

import ro.calmero.android.data_sdk.innovation.discount.domain.NonLoggedInUserDiscountRequest

interface DiscountLocalDS {
    suspend fun canDisplayNonLoggedInModal(request: NonLoggedInUserDiscountRequest): Boolean
    suspend fun clear()
}
