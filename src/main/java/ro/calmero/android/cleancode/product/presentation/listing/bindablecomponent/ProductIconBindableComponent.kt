/*
 * Adapts a product icon view component to the bindable-component interface by passing the whole
 * product to showAndUpdateOrHide on every bind, so that helper decides whether the icon is shown
 * and how it is updated.
 */
package ro.calmero.android.cleancode.product.presentation.listing.bindablecomponent

import ro.calmero.android.cleancode._common.viewcomponent.BindableComponent
import ro.calmero.android.cleancode._common.viewcomponent.ViewComponent
import ro.calmero.android.cleancode._common.viewcomponent.showAndUpdateOrHide
import ro.calmero.android.holders.Product

class ProductIconBindableComponent(
    private val iconVhComponent: ViewComponent<Product>
) : BindableComponent<Product> {

    override fun bind(data: Product) {
        iconVhComponent.showAndUpdateOrHide(data)
    }
}
