package ro.calmero.android.cleancode.product.presentation.details._services.presentation

import android.os.Bundle
import java.io.Serializable
import ro.calmero.android.cleancode.product.presentation.details._services.domain.model.ItemServiceInfo
import ro.calmero.android.holders.ServiceItemsGroup

/**
 * What the services screens take: the service group with the picked service and its offer; the cart
 * also names the line the service goes on. The form adds the personal info before the terms.
 */
data class ServiceArgs(
    val service: ServiceItemsGroup,
    val offerId: Int,
    val isEligibleProforma: Boolean = false,
    val services: List<ServiceItemsGroup>? = null,
    val vendorLineId: String? = null,
    val lineSingleProductId: String? = null,
    val personalInfo: ItemServiceInfo? = null,
) : Serializable {

    fun toBundle(): Bundle = Bundle().apply { putSerializable(KEY_ARGS, this@ServiceArgs) }

    companion object {
        private const val KEY_ARGS = "keyServiceArgs"

        fun create(serviceItemsGroup: ServiceItemsGroup, offerId: Int, isEligibleProforma: Boolean) =
            ServiceArgs(serviceItemsGroup, offerId, isEligibleProforma)

        fun fromBundle(bundle: Bundle?): ServiceArgs = bundle?.getSerializable(KEY_ARGS) as ServiceArgs
    }
}
