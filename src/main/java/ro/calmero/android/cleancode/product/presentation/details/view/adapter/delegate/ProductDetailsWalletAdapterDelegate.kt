/*
 * Routes the wallet entry of the product details list to a holder created from the generated
 * ItemProductDetailsWalletBinding view binding. Each holder gets the installments and
 * budget-widget click callbacks given to the constructor.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.presentation.details._wallet.domain.ProductDetailsItemWallet
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ProductDetailsWalletVH
import ro.calmero.android.cleancode.vendor.presentation.model.TrackWalletLink
import ro.calmero.android.databinding.ItemProductDetailsWalletBinding

/**
 * The installments callback is required and takes two nullable strings; the budget-widget callback
 * is optional and defaults to null, so holders may get none.
 */
class ProductDetailsWalletAdapterDelegate(
    private val onWalletInstallmentsClickFn: (type: String?, trackingModel: String?) -> Unit,
    private val onBudgetWidgetClickFn: ((TrackWalletLink?) -> Unit)? = null
) : AbsListItemAdapterDelegate<ProductDetailsItemWallet, DisplayableProductDetailsItem, ProductDetailsWalletVH>() {

    override fun isForViewType(
        item: DisplayableProductDetailsItem, items: MutableList<DisplayableProductDetailsItem>, position: Int,
    ): Boolean = item is ProductDetailsItemWallet

    /**
     * The binding inflates with attachToRoot false, leaving attachment to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = ProductDetailsWalletVH(
        binding = ItemProductDetailsWalletBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onWalletInstallmentsClickFn = onWalletInstallmentsClickFn,
        onBudgetWidgetClickFn = onBudgetWidgetClickFn
    )

    /**
     * Payloads are ignored; each bind passes only the item.
     */
    override fun onBindViewHolder(
        item: ProductDetailsItemWallet, viewHolder: ProductDetailsWalletVH, payloads: MutableList<Any>,
    ) = viewHolder.bind(item)
}
