/*
 * Passes both calls straight to the local data source, so the display rule and its counter live
 * entirely in DiscountLocalDsImpl.
 */
package ro.calmero.android.data_sdk.innovation.discount

import javax.inject.Inject
import ro.calmero.android.data_sdk.innovation.discount.domain.NonLoggedInUserDiscountRequest
import ro.calmero.android.data_sdk.innovation.discount.local.DiscountLocalDS

class DiscountRepositoryImpl @Inject constructor(
    private val localDs: DiscountLocalDS
) : DiscountRepository {

    override suspend fun canDisplayNonLoggedInModal(request: NonLoggedInUserDiscountRequest): Boolean =
        localDs.canDisplayNonLoggedInModal(request)

    override suspend fun cleanup(){
        localDs.clear()
    }
}
