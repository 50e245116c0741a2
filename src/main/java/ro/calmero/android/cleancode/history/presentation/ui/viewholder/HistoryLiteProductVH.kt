/*
 * Base view holder for a history product item: it binds the product icon, the name and the
 * multiplier text from a Product through bindable components. Subclasses supply the view
 * components through the three abstract getters and must call setupBindableComponents before bind
 * is first called. A tap on the item reports the holder's adapter position to the click listener.
 */
package ro.calmero.android.cleancode.history.presentation.ui.viewholder

import android.view.View
import ro.calmero.android.cleancode._common.viewcomponent.ViewComponent
import ro.calmero.android.cleancode.product.presentation.details._metro.ProductMetroMultiplierBindableComponent
import ro.calmero.android.cleancode.product.presentation.listing.bindablecomponent.ProductIconBindableComponent
import ro.calmero.android.cleancode.product.presentation.listing.bindablecomponent.ProductNameBindableComponent
import ro.calmero.android.cleancode.recommendations.presentation.ViewHolderClickListener
import ro.calmero.android.cleancode.ui.SyntheticImportVH
import ro.calmero.android.holders.Product

abstract class HistoryLiteProductVH(
        itemView: View,
        callback: ViewHolderClickListener?
) : SyntheticImportVH(itemView) {

    /**
     * These lateinit fields are set only by setupBindableComponents; calling bind before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var iconBindableComponent: ProductIconBindableComponent
    private lateinit var metroMultiplierBindableComponent: ProductMetroMultiplierBindableComponent
    private lateinit var nameBindableComponent: ProductNameBindableComponent

    init {
        itemView.setOnClickListener {
            // adapterPosition is read when the tap happens, so the position is current; it can be
            // RecyclerView.NO_POSITION while a layout is pending.
            callback?.onItemClick(adapterPosition)
        }
    }

    /**
     * Not called from this class's init because subclass fields are still unset when the base
     * class is built; the subclass calls it once its view components are ready.
     */
    protected open fun setupBindableComponents() {
        iconBindableComponent = ProductIconBindableComponent(getIconVhComponent())
        nameBindableComponent = ProductNameBindableComponent(
                itemView.context, getNameVhComponent())
        metroMultiplierBindableComponent = ProductMetroMultiplierBindableComponent(
                getMetroMultiplierVhComponent())
    }

    open fun bind(item: Product) {
        iconBindableComponent.bind(item)
        nameBindableComponent.bind(item)
        // The multiplier text comes from the offer's first bundle.
        metroMultiplierBindableComponent.bind(item.offer.bundleFirst)
    }

    protected abstract fun getIconVhComponent(): ViewComponent<Product>

    protected abstract fun getNameVhComponent(): ViewComponent<CharSequence>

    protected abstract fun getMetroMultiplierVhComponent(): ViewComponent<CharSequence>
}
