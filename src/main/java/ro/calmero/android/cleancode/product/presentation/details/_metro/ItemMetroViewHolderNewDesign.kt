/*
 * View holder for one metro bundle. bind fills the row through the shared bindMetroDetails helper,
 * with no payment-info handler. It then subscribes a throttled click on the add-to-cart view,
 * which forwards the bundle's packageConfig to the optional listener.
 */
package ro.calmero.android.cleancode.product.presentation.details._metro

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.cleancode._common.extensions.clicksWithThrottle
import ro.calmero.android.holders.LegalUnit
import ro.calmero.android.holders.bundles.BundleFirst

class ItemMetroViewHolderNewDesign(view : View, listener : ViewProductMetroBundles.OnMetroListener?)
    : RecyclerView.ViewHolder(view){

    private val listener = listener
    val binding = MetroVHBinding.bind(itemView)

    fun bind(item : BundleFirst, legalUnit: LegalUnit?, imageUrl : String?){

        bindMetroDetails(binding, itemView.context,
            item = item,
            legalUnit = legalUnit,
            genericUrl = imageUrl,
            onPaymentInfoClick = null)
        // addToCart is nullable in the binding, so no subscription is made when it is absent. If
        // the listener is null, the click does nothing.
        binding.addToCart?.clicksWithThrottle(2L)?.subscribe {
            listener?.onClick(item.packageConfig)
        }

    }


}
