/*
 * Feeds the gallery row of the product details list. ProductDetailsItemGallery items are claimed
 * in isForViewType, and each holder created gets the image listener plus the scroll, PDF preview
 * and banner callbacks given to the delegate. Binding forwards the change payloads, so the holder
 * can update only part of itself instead of redrawing the whole gallery.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemGallery
import ro.calmero.android.cleancode.product.presentation.details._gallery.ProductDetailsGalleryImageVH
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ProductDetailsGalleryVH
import ro.calmero.android.holders.Banner

/**
 * Only listener and onPreviewPdfClickFn are required. The scroll and banner callbacks default to
 * null, and when they are omitted they are passed to the holder as null.
 */
class ProductDetailsGalleryAdapterDelegate(
    private val listener: ProductDetailsGalleryImageVH.GalleryImageListener,
    private val onImageScroll: ((Int, Int) -> Unit)? = null,
    private val onPreviewPdfClickFn: (String, String) -> Unit,
    private val onBannerSelectedFn: ((Banner, eventSource: String) -> Unit)? = null,
    private val onBannerImpressionFn: ((Banner, eventSource: String) -> Unit)? = null,
) : AbsListItemAdapterDelegate<ProductDetailsItemGallery, DisplayableProductDetailsItem, ProductDetailsGalleryVH>() {

    /**
     * The impression callback is handed to the holder under that holder's parameter name,
     * onBannerImpressionLoggedFn.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ProductDetailsGalleryVH = ProductDetailsGalleryVH(
        view = LayoutInflater.from(parent.context).inflate(ProductDetailsGalleryVH.RES_ID_LAYOUT,
            parent,
            false),
        listener = listener,
        onImageScroll = onImageScroll,
        onPreviewPdfClickFn = onPreviewPdfClickFn,
        onBannerSelectedFn = onBannerSelectedFn,
        onBannerImpressionLoggedFn = onBannerImpressionFn
    )

    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int,
    ): Boolean {
        return item is ProductDetailsItemGallery
    }

    override fun onBindViewHolder(
        item: ProductDetailsItemGallery,
        viewHolder: ProductDetailsGalleryVH,
        payloads: MutableList<Any>,
    ) = viewHolder.bind(item, payloads)
}
