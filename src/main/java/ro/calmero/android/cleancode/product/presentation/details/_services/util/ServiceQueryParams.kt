package ro.calmero.android.cleancode.product.presentation.details._services.util

import ro.calmero.android.cleancode.product.presentation.details._services.presentation.ServiceArgs

/**
 * The query of the service info request: the offer and, when one is picked, the service.
 */
fun ServiceArgs.createServiceQueryParams(): Map<String, String> =
    listOfNotNull("offer_id" to offerId.toString(), service.selectedItem?.let { "service_id" to it.id.toString() }).toMap()
