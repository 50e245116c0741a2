/*
 * Binds a product's display name into a text view component. The text comes from
 * ProductUtils.getProductName, which receives the context, the product and whether the product's
 * offer is flagged as used.
 */
package ro.calmero.android.cleancode.product.presentation.listing.bindablecomponent

import android.content.Context
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.viewcomponent.BindableComponent
import ro.calmero.android.cleancode._common.viewcomponent.ViewComponent
import ro.calmero.android.cleancode._common.viewcomponent.showAndUpdateOrHide
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.ProductUtils

class ProductNameBindableComponent(
    private val context: Context,
    private val nameVhComponent: ViewComponent<CharSequence>
) : BindableComponent<Product> {

    /**
     * The name is computed again on every bind, so a change to the used flag shows up the next
     * time the same product is bound.
     */
    override fun bind(data: Product) {
        nameVhComponent.showAndUpdateOrHide(
            ProductUtils.getProductName(
                context,
                data,
                data.isResealed
            )
        )
    }

    /**
     * @return true if the product offer is flagged as used
     */
    private val Product.isResealed: Boolean
        get() = offer.flags?.isUsed.normalize()
}
