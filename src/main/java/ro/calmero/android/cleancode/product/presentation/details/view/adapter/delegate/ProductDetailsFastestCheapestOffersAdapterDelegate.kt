/*
 * Places the fastest and cheapest offers block in the product details list. Items of type
 * FastestCheapestOffersDomain are matched by isForViewType, given a holder inflated from that
 * holder's layout, and bound together with any change payloads.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.presentation.details._other_offers.domain.FastestCheapestOffersDomain
import ro.calmero.android.cleancode.product.presentation.details._other_offers.presentation.FastestCheapestOffersListener
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ProductDetailsFastestCheapestOffersVH

/**
 * The listener is mutable and may be null, and its current value is read into each holder at
 * creation time. Assigning it later therefore reaches only holders created afterwards.
 */
class ProductDetailsFastestCheapestOffersAdapterDelegate(
    var listener: FastestCheapestOffersListener? = null
) : AbsListItemAdapterDelegate<FastestCheapestOffersDomain,
        DisplayableProductDetailsItem,
        ProductDetailsFastestCheapestOffersVH>() {

    override fun onCreateViewHolder(parent: ViewGroup): ProductDetailsFastestCheapestOffersVH = ProductDetailsFastestCheapestOffersVH(
        view = LayoutInflater.from(parent.context).inflate(ProductDetailsFastestCheapestOffersVH.RES_ID_LAYOUT, parent, false),
        listener = listener,
    )

    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int,
    ): Boolean = item is FastestCheapestOffersDomain

    /**
     * Payloads are forwarded so the holder can apply a partial update; RecyclerView passes an
     * empty list when a full bind is needed.
     */
    override fun onBindViewHolder(
        item: FastestCheapestOffersDomain,
        viewHolder: ProductDetailsFastestCheapestOffersVH,
        payloads: MutableList<Any>,
    ) = viewHolder.bind(item, payloads)
}
