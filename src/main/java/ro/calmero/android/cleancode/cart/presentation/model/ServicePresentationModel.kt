/*
 * Wraps one service line, such as a warranty, together with its parent product id and a quantity
 * cap, for the cart presentation layer.
 */
package ro.calmero.android.cleancode.cart.presentation.model

import ro.calmero.android.holders.LineSingle
import ro.calmero.android.holders.Price

class ServicePresentationModel(
    val primaryProductId: String,
    val maxQuantity: Int,
    val id: String,
    val name: String,
    val pricingInfo: Price?,
    val quantity: Int,
    val price: Double
) {
    companion object {
        @JvmStatic
        fun create(primaryProductId: String,
                   maxQuantity: Int, serviceLineSingle: LineSingle): ServicePresentationModel {

            // The first two arguments are positional and come straight from the caller, while a
            // null item id or name becomes an empty string.
            return ServicePresentationModel(
                primaryProductId,
                maxQuantity,
                id = serviceLineSingle.itemId ?: "",
                name = serviceLineSingle.name ?: "",
                pricingInfo = serviceLineSingle.priceInfo,
                quantity = serviceLineSingle.quantity,
                price = serviceLineSingle.price
            )
        }
    }
}
