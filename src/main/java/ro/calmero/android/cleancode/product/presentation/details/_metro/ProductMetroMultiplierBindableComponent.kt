package ro.calmero.android.cleancode.product.presentation.details._metro

import ro.calmero.android.cleancode._common.viewcomponent.BindableComponent
import ro.calmero.android.cleancode._common.viewcomponent.ViewComponent
import ro.calmero.android.cleancode._common.viewcomponent.showAndUpdateOrHide
import ro.calmero.android.holders.bundles.BundleFirst

/**
 * The pack label of an offer sold in a pack of several pieces ("x 6", the pack's items); hidden otherwise.
 */
class ProductMetroMultiplierBindableComponent(
    private val multiplierVhComponent: ViewComponent<CharSequence>
) : BindableComponent<BundleFirst?> {

    override fun bind(data: BundleFirst?) {
        multiplierVhComponent.showAndUpdateOrHide(data?.items?.size?.takeIf { it > 1 }?.let { "x $it" })
    }
}
