/*
 * Displays the price card of the product details list. isForViewType claims
 * ProductDetailsItemPriceCard items, onCreateViewHolder inflates the card and hands all seven
 * callbacks to ProductDetailsPriceCardVH, and onBindViewHolder passes each item to that holder.
 * The delegate only stores the callbacks: what each one does is decided by the caller, and every
 * holder it creates shares the same instances.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemPickOffers
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemPriceCard
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.PickOffersState
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.v2.ProductDetailsPriceCardVH
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductUserVoucher
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.Vendor

/**
 * onPriceInfoIconClickFn, onResealedOffersUnderPriceClickFn and onPersLabelImpression default to
 * null, so callers may omit them. The other four callbacks must be given.
 */
class ProductDetailsPriceCardAdapterDelegate(
    private val onVendorClickFn: (Vendor) -> Unit,
    private val onPriceInfoIconClickFn: ((String) -> Unit)? = null,
    private val onInstallmentsClickFn: () -> Unit,
    private val onOfferClickFn: (ProductDetailsItemPickOffers, PickOffersState) -> Unit,
    private val onResealedOffersUnderPriceClickFn: ((product: Product) -> Unit)? = null,
    private val onVoucherClickListener: ViewProductUserVoucher.OnVoucherClickListener,
    private val onPersLabelImpression: ((obj: PersonalizedBenefit) -> Unit)? = null,
) : AbsListItemAdapterDelegate<ProductDetailsItemPriceCard, DisplayableProductDetailsItem, ProductDetailsPriceCardVH>() {

    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int,
    ): Boolean {
        return item is ProductDetailsItemPriceCard
    }

    override fun onCreateViewHolder(parent: ViewGroup): ProductDetailsPriceCardVH {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(ProductDetailsPriceCardVH.layout, parent, false)
        // The arguments are positional, so their order here must follow the
        // ProductDetailsPriceCardVH constructor. Nullable callbacks are passed on as they are,
        // null included.
        return ProductDetailsPriceCardVH(
            view,
            onVendorClickFn,
            onPriceInfoIconClickFn,
            onInstallmentsClickFn,
            onOfferClickFn,
            onResealedOffersUnderPriceClickFn,
            onVoucherClickListener,
            onPersLabelImpression
        )
    }

    override fun onBindViewHolder(
        item: ProductDetailsItemPriceCard,
        viewHolder: ProductDetailsPriceCardVH,
        payloads: MutableList<Any>,
    ) {
        // Payloads are not forwarded, so any change notification rebinds the card from the item
        // alone.
        viewHolder.bind(item)
    }

}
