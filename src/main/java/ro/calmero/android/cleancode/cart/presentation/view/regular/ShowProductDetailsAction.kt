/*
 * Opens product details from a single part number key. The referer is passed twice, once as the
 * header referer and once inside tracking data, and the destination type is bottom navigation.
 */
package ro.calmero.android.cleancode.cart.presentation.view.regular

import android.content.Context

import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsHelper
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

class ShowProductDetailsAction(
    private val referer: String,
    private val productPnk: String
) : (Context) -> Unit {

    override fun invoke(ctx: Context) {

        val trackingData = TrackingData.Builder()
               .stringReferer(referer)
               .build()

        // Only the part number key is set, so the details screen gets a product whose other fields
        // keep their defaults.
        val product = Product().apply {
            partNumberKey = productPnk
        }

        ProductDetailsHelper.open(ctx, ProductArgs.create(
                product = product,
                headerReferer = referer,
                trackingData = trackingData,
                destinationType = ProductDetailsDestinationType.BottomNavigation
        ))
    }
}
