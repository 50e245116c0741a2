/*
 * Shows a product's horizontal image gallery with overlays such as badges, a 360 button, a PDF
 * preview link and a skip-to-video shortcut. The init block wires the gallery once: adapter, item
 * spacing, a layout manager that can narrow items, single-item snapping, the scroll indicator, and
 * throttled scroll events. bind either replaces the gallery data or, when payloads are present,
 * hides the overlays on pause and rebuilds them on resume. The fields totalItems,
 * peekNextGalleryItem and firstVideoItemPosition are written during bind and read later by the
 * scroll, snap and click listeners. The metro component must be created before bindIcons runs,
 * which is why init sets it up first.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.fashion

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.hide
import ro.calmero.android.cleancode._common.extensions.show
import ro.calmero.android.cleancode._common.extensions.toPx
import ro.calmero.android.cleancode._common.rx.KtDisposableObserver
import ro.calmero.android.cleancode._common.viewcomponent.TextViewComponent
import ro.calmero.android.cleancode.product.domain.model.ProductGalleryImage
import ro.calmero.android.cleancode.product.domain.model.fashion.ProductDetailsItemFashionGallery
import ro.calmero.android.cleancode.product.presentation.details._gallery.AdapterProductDetailsGallery
import ro.calmero.android.cleancode.product.presentation.details._gallery.ProductDetailsGalleryImageVH
import ro.calmero.android.cleancode.product.presentation.details._metro.ProductMetroMultiplierBindableComponent
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.AdapterProductDetailsContent
import ro.calmero.android.cleancode.product.presentation.listing.ui.view.CampaignBadgeTimerView
import ro.calmero.android.databinding.ItemProductDetailsFashionGalleryBinding
import ro.calmero.android.holders.UnifiedBadge
import ro.calmero.android.views.SnapToBlock
import java.util.concurrent.TimeUnit

class ProductDetailsFashionGalleryVH(
    val view: View,
    listener: ProductDetailsGalleryImageVH.GalleryImageListener,
    private val on360CLickFn: (url: String) -> Unit,
    private val onImageScroll: ((current: Int, total: Int) -> Unit)? = null,
    private val onPreviewPdfClickFn: (url: String, heading: String?) -> Unit,
    private val onCampaignTimerClickFn: ((deeplink: String) -> Unit)? = null,
    private val onImageGalleryScrollFn: ((productGalleryImage: ProductGalleryImage) -> Unit)? = null
) : RecyclerView.ViewHolder(view) {

    private val binding = ItemProductDetailsFashionGalleryBinding.bind(itemView)
    /**
     * One adapter is created per holder; a full bind only swaps its data.
     */
    private val galleryAdapter = AdapterProductDetailsGallery(listener, isFashionType = true)
    private val metroMultiplierVhComponent = TextViewComponent()
    /**
     * Assigned in setupMetroBindableComponent from init; reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var metroMultiplierBindableComponent: ProductMetroMultiplierBindableComponent
    /**
     * Read by both the item decoration and the layout manager; when true, items are narrowed and
     * get a gap so the next image shows at the edge.
     */
    private var peekNextGalleryItem = false
    /**
     * Stays -1 until the first full bind. Afterwards it holds the image count, which is passed to
     * onImageScroll and decides whether the indicator is shown.
     */
    private var totalItems = -1
    /**
     * Index of the first video image, or -1 when there is none; -1 keeps the skip-to-video button
     * hidden.
     */
    private var firstVideoItemPosition: Int = -1

    init {
        setupMetroBindableComponent()
        with(binding.rvProductImageGallery) {
            tag = "rvProductImageGallery"
            adapter = galleryAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {

                private val margin = 16.toPx()

                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // When peeking, every item except the last gets a 16dp right gap. For example,
                    // with 5 images, positions 0 to 3 get the gap and position 4 gets none.
                    if (peekNextGalleryItem && parent.getChildAdapterPosition(view) < galleryAdapter.itemCount - 1) {
                        outRect.set(0, 0, margin, 0)
                    } else {
                        outRect.set(0, 0, 0, 0)
                    }
                }
            })

            layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
                // Used as a hook to resize each item as its layout params are checked; returning
                // true accepts the params unchanged otherwise. For example, a 1000px wide list
                // gives items 650px when peeking.
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                    if (peekNextGalleryItem) {
                        // items take 65% of the width so the next one peeks in
                        lp.width = (width * .65).toInt()
                    }
                    return true
                }
            }

            SnapToBlock(1).run {
                attachToRecyclerView(this@with)
                setSnapBlockCallback(object : SnapToBlock.SnapBlockCallback {
                    override fun onBlockSnapped(snapPosition: Int) {
                        // The snapped position is reported together with totalItems; for example,
                        // settling on the third of five images calls onImageScroll(2, 5).
                        onImageScroll?.invoke(snapPosition, totalItems)
                    }

                    override fun onBlockSnap(snapPosition: Int) {
                        // no-op
                    }
                })
            }
            binding.customScrollingIndicator.attachToRecyclerView(this)

            // Scroll events are sampled to at most one every 500ms and handled on the main thread.
            // When no item is visible, findFirstVisibleItemPosition returns -1 and the position
            // falls back to 0. The first visible image is then reported, and the skip-to-video
            // icon is updated for it.
            RxRecyclerView.scrollEvents(this).sample(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(KtDisposableObserver(onSuccess = {
                val currentVisibleItemPosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition().takeIf { it >= 0 } ?: 0
                val productGalleryImageFirstVisibleItem = galleryAdapter.getItem(currentVisibleItemPosition)
                onImageGalleryScrollFn?.invoke(productGalleryImageFirstVisibleItem)
                bindSkipToVideoIcon(productGalleryImageFirstVisibleItem.type)
            }))
        }
        binding.clSkipToVideo.setOnClickListener {
            // The button is visible only when a video exists, so this scrolls to a valid index.
            binding.rvProductImageGallery.smoothScrollToPosition(firstVideoItemPosition)
        }
    }

    fun bind(item: ProductDetailsItemFashionGallery, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            payloads.forEach { payload ->
                when (payload) {
                    // Pause hides all overlay views. Resume restores the indicator from totalItems
                    // and rebinds the icons from the current item.
                    AdapterProductDetailsContent.Payload.ON_ACTIVITY_PAUSE -> {
                        binding.customBadges.hide()
                        binding.clSkipToVideo.hide()
                        binding.cl360image.hide()
                        binding.flIndicator.hide()
                        binding.tvMetroMultiplier.hide()
                    }
                    AdapterProductDetailsContent.Payload.ON_ACTIVITY_RESUME -> {
                        binding.flIndicator.visibility = if (totalItems > 1) View.VISIBLE else View.GONE
                        bindIcons(item)
                    }
                    else -> Unit
                }
            }
        } else {
            with(item) {
                // totalItems must be set before the indicator check below, which shows the
                // indicator only for more than one image.
                totalItems = images.size
                itemView.tag = "ProductDetailsGalleryVH"

                galleryAdapter.isFashionType = isFashionType

                // Peeking is cleared before new data arrives, so the next layout pass uses
                // full-width items without gaps.
                peekNextGalleryItem = false
                galleryAdapter.data = images
                bindIcons(this)
                bindCampaignBadge(item.campaignOfferBadge)
                binding.flIndicator.visibility = if (totalItems > 1) View.VISIBLE else View.GONE
            }
        }
    }

    private fun setupMetroBindableComponent() {
        metroMultiplierVhComponent.instantiate(binding.tvMetroMultiplier)
        metroMultiplierBindableComponent = ProductMetroMultiplierBindableComponent(metroMultiplierVhComponent)
    }

    private fun bindSkipToVideoIcon(type: ProductGalleryImage.Type) {
        // Shown only while the first visible image is not a video and a video exists somewhere in
        // the gallery.
        binding.clSkipToVideo.visibility = if (type != ProductGalleryImage.Type.VIDEO && firstVideoItemPosition >= 0) View.VISIBLE else View.GONE
    }

    private fun bindProduct360UrlIcon(product360Url: String?) {
        with(binding.cl360image) {
            visibility = if (!product360Url.isNullOrEmpty()) View.VISIBLE else View.GONE
            // Replaced on every bind; with a null or empty URL the view is gone, and a click would
            // do nothing.
            setOnClickListener {
                product360Url?.let { on360CLickFn(it) }
            }
        }
    }

    private fun bindIcons(item: ProductDetailsItemFashionGallery) {
        val firstVideoItem = item.images.firstOrNull { it.type == ProductGalleryImage.Type.VIDEO }
        // When there is no video, indexOf(null) returns -1, which keeps the skip button hidden.
        firstVideoItemPosition = item.images.indexOf(firstVideoItem)
        bindPreviewPdfBook(item.previewBookPdfButton, item.pdfBookUrl, item.pdfBookName)
        bindProduct360UrlIcon(item.product360Url)
        metroMultiplierBindableComponent.bind(item.displayOffer.bundleFirst)
        binding.customBadges.bind(item.displayOffer, true)
        binding.commercialBadge.apply {
            item.commercialBadge?.let {
                bind(it)
                visibility = View.VISIBLE
            } ?: kotlin.run {
                visibility = View.GONE
            }
        }
        // Before the first layout there is no visible position, so the skip icon is left unchanged
        // until a scroll event or later bind updates it.
        val currentVisibleItemPosition = (binding.rvProductImageGallery.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition().takeIf { it >= 0 }
        currentVisibleItemPosition?.let { position ->
            val productGalleryImageFirstVisibleItem = galleryAdapter.getItem(position)
            bindSkipToVideoIcon(productGalleryImageFirstVisibleItem.type)
        }
    }

    private fun bindCampaignBadge(campaignOfferBadge: UnifiedBadge?) {
        // The !! throws if the inflated layout has no view with this id.
        with(itemView.findViewById<CampaignBadgeTimerView>(R.id.campaignBadgeTimer)!!) {
            if (campaignOfferBadge == null) hide()
            else {
                campaignOfferBadge.campaign?.deeplink?.let { deeplink ->
                    setOnClickListener {
                        onCampaignTimerClickFn?.invoke(deeplink)
                    }
                }
                // Bind and show run on every non-null badge, whether or not a deeplink click
                // handler was attached.
                bind(campaignOfferBadge)
                show()
            }
        }
    }

    private fun bindPreviewPdfBook(previewPdfBook: Boolean, documentUrl: String?, bookName: String?) {
        // With a null URL the view is left untouched; otherwise its visibility follows
        // previewPdfBook and a click passes the URL and book name on.
        documentUrl?.let { url ->
            with(binding.tvPreviewPdfBook) {
                visibility = if (previewPdfBook) View.VISIBLE else View.GONE
                setOnClickListener {
                    onPreviewPdfClickFn(url, bookName)
                }
            }
        }
    }

    companion object {
        val layout = R.layout.item_product_details_fashion_gallery
    }
}
