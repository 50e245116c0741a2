/*
 * Matches the banner items of a product page list to the fashion banner holder, giving the holder
 * the selection and impression callbacks once, at creation. The adapter's payloads are passed on
 * to the holder, so partial updates reach it as well as full binds.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.fashion

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.fashion.ProductDetailsItemFashionBanner
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.fashion.ProductDetailsFashionBannerVH
import ro.calmero.android.holders.Banner

/**
 * The product page's banner row; its holder applies the adapter's payloads (resume, show, hide, in view port).
 */
class ProductDetailsFashionBannerAdapterDelegate(
    private val onBannerSelectedFn: (banner: Banner, position: String) -> Unit,
    private val onBannerImpressionFn: (banner: Banner, position: String) -> Unit,
) : AbsListItemAdapterDelegate<ProductDetailsItemFashionBanner, DisplayableProductDetailsItem, ProductDetailsFashionBannerVH>() {

    /**
     * Picks this row only by the item's type; the position and the other items play no part.
     */
    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int,
    ): Boolean = item is ProductDetailsItemFashionBanner

    /**
     * Inflated unattached, with the parent only supplying layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = ProductDetailsFashionBannerVH(
        LayoutInflater.from(parent.context).inflate(ProductDetailsFashionBannerVH.layout, parent, false),
        onBannerSelectedFn,
        onBannerImpressionFn
    )

    /**
     * Forwards the payloads untouched; by RecyclerView's convention an empty list stands for a
     * full bind.
     */
    override fun onBindViewHolder(
        item: ProductDetailsItemFashionBanner,
        viewHolder: ProductDetailsFashionBannerVH,
        payloads: MutableList<Any>,
    ) = viewHolder.bind(item, payloads)
}
