/*
 * Connects the fashion gallery item to ProductDetailsFashionGalleryVH and maps the holder's click
 * hooks onto the two constructor callbacks. The 360 view and the PDF preview both open a web page
 * through onWebPageFn, and the campaign timer passes its deeplink to onDeeplinkFn. Unlike the
 * other delegates here, it forwards the payloads to bind, so the holder can apply partial updates.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.fashion.ProductDetailsItemFashionGallery
import ro.calmero.android.cleancode.product.presentation.details._gallery.ProductDetailsGalleryImageVH
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.fashion.ProductDetailsFashionGalleryVH

/**
 * The product's pictures at the top of the page: its 360 view and book preview open as web pages, its campaign's
 * badge opens the campaign.
 */
class ProductDetailsFashionGalleryAdapterDelegate(
    private val onWebPageFn: (url: String) -> Unit,
    private val onDeeplinkFn: (deeplink: String) -> Unit
) : AbsListItemAdapterDelegate<ProductDetailsItemFashionGallery, DisplayableProductDetailsItem, ProductDetailsFashionGalleryVH>() {

    override fun isForViewType(item: DisplayableProductDetailsItem, items: MutableList<DisplayableProductDetailsItem>, position: Int): Boolean =
        item is ProductDetailsItemFashionGallery

    /**
     * An object with an empty body compiles only if every member of GalleryImageListener already
     * has a body, so image events fall to those default implementations.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ProductDetailsFashionGalleryVH = ProductDetailsFashionGalleryVH(
        LayoutInflater.from(parent.context).inflate(ProductDetailsFashionGalleryVH.layout, parent, false),
        object : ProductDetailsGalleryImageVH.GalleryImageListener {},
        on360CLickFn = onWebPageFn,
        onPreviewPdfClickFn = { url, _ -> onWebPageFn(url) },
        onCampaignTimerClickFn = onDeeplinkFn
    )

    /**
     * Passing payloads on lets a notifyItemChanged call with a payload reach the holder's own
     * handling instead of a full rebind.
     */
    override fun onBindViewHolder(item: ProductDetailsItemFashionGallery, viewHolder: ProductDetailsFashionGalleryVH, payloads: MutableList<Any>) =
        viewHolder.bind(item, payloads)
}
