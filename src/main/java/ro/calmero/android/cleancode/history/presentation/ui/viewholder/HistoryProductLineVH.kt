/*
 * Concrete history item holder. It builds an icon component and two text components, attaches them
 * to views in the item_product_history_home layout, and then wires them into the base class's
 * bindable components. Its property initializers run before its init block, so the components
 * exist by the time they are attached and passed on.
 */
package ro.calmero.android.cleancode.history.presentation.ui.viewholder

import android.view.View
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.viewcomponent.ProductIconViewComponent
import ro.calmero.android.cleancode._common.viewcomponent.TextViewComponent
import ro.calmero.android.cleancode.recommendations.presentation.ViewHolderClickListener
import ro.calmero.android.views.FontTextView
import ro.calmero.android.views.ProductIconView

class HistoryProductLineVH(
        view: View,
        callback: ViewHolderClickListener
) : HistoryLiteProductVH(view, callback) {

    private val iconVhComponent = ProductIconViewComponent(4)
    private val nameVhComponent = TextViewComponent()
    private val metroMultiplierVhComponent = TextViewComponent()

    init {
        // Views must be attached before setupBindableComponents wraps these components in the base
        // class.
        initializeVhComponents()
        setupBindableComponents()
    }

    override fun getIconVhComponent() = iconVhComponent
    override fun getNameVhComponent() = nameVhComponent
    override fun getMetroMultiplierVhComponent() = metroMultiplierVhComponent

    private fun initializeVhComponents() {
        // Each !! throws NullPointerException if the inflated layout lacks that id.
        iconVhComponent.instantiate(containerView.findViewById<ProductIconView>(R.id.custom_history_product_icon)!!)
        nameVhComponent.instantiate(containerView.findViewById<FontTextView>(R.id.tv_history_product_name)!!)
        metroMultiplierVhComponent.instantiate(containerView.findViewById<FontTextView>(R.id.tv_metro_multiplier)!!)
    }

    companion object {
        /**
         * Layout the adapter should inflate for this holder, since the ids looked up above come
         * from it.
         */
        const val VIEW_LAYOUT = R.layout.item_product_history_home
    }
}
