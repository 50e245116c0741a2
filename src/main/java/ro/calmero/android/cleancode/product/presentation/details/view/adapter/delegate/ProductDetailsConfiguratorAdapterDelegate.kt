/*
 * Connects the configurator item to ProductDetailsConfiguratorVH. The click callback, which takes
 * a page URL and a log name that may be null, is given to each holder at creation. Binding passes
 * only the item to the holder. The class is internal, so only its own module can register it.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemConfigurator
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ProductDetailsConfiguratorVH

/**
 * Renders the shopping assistant's card; its button's page and ref go to the callback.
 */
internal class ProductDetailsConfiguratorAdapterDelegate(
    private val onClickConfigFn: (pageUrl: String, logName: String?) -> Unit
) : AbsListItemAdapterDelegate<ProductDetailsItemConfigurator, DisplayableProductDetailsItem, ProductDetailsConfiguratorVH>() {

    /**
     * The callback is captured once per holder, so a holder that is recycled keeps the same
     * callback for every item it later shows.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = ProductDetailsConfiguratorVH(
        LayoutInflater.from(parent.context).inflate(ProductDetailsConfiguratorVH.RES_ID_LAYOUT, parent, false),
        onClickConfigFn
    )

    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int,
    ): Boolean = item is ProductDetailsItemConfigurator

    /**
     * Payloads are dropped, so a partial change still leads to a full bind.
     */
    override fun onBindViewHolder(
        item: ProductDetailsItemConfigurator,
        viewHolder: ProductDetailsConfiguratorVH,
        payloads: MutableList<Any>,
    ) = viewHolder.bind(item)
}
