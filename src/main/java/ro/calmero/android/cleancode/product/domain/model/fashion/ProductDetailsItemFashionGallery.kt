/*
 * Builds the gallery model for a product page from a ProductDomainLayer through the create
 * factory, since the constructor is private. Create gathers gallery entries in a fixed order:
 * offer images, an optional bundle pair, product images (or the thumbnail when there are none),
 * then videos. It then moves the first video to the second slot. It also picks a 360 URL based on
 * resealed status, selects badges from the display offer, and takes the first product document as
 * the PDF book. The result keeps the display offer and screen width alongside these values.
 */
package ro.calmero.android.cleancode.product.domain.model.fashion

import java.io.Serializable
import ro.calmero.android.cleancode._common.extensions.hasBundle
import ro.calmero.android.cleancode._common.extensions.getFirstUnifiedBadgeForType
import ro.calmero.android.cleancode._common.extensions.takeLastSplitValue
import ro.calmero.android.cleancode.home.data.model.TrackableItem
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.domain.model.ProductGalleryImage
import ro.calmero.android.cleancode.product.util.ProductImageType
import ro.calmero.android.cleancode.product.util.ProductImageUtil
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.UnifiedBadge

/**
 * Represents the main data needed to display the `gallery` section of a product page.
 *
 * The `gallery` includes the product image slider.
 */
data class ProductDetailsItemFashionGallery private constructor(
    val images: List<ProductGalleryImage>,
    val product360Url: String?,
    val displayOffer: Offer,
    val screenWidth: Int = 0,
    val campaignOfferBadge: UnifiedBadge? = null,
    val commercialBadge: UnifiedBadge? = null,
    val isFashionType: Boolean = false,
    val previewBookPdfButton: Boolean,
    val pdfBookUrl: String?,
    val pdfBookName: String,
    val overrideSortId: String? = null
) : TrackableItem(), DisplayableProductDetailsItem, Serializable {

    /**
     * Computed once from overrideSortId, falling back to the priority-first constant when no
     * override is given.
     */
    override val SORT_ID: String = overrideSortId ?: "SORT_ID_PRIORITY_FIRST"

    companion object {

        /**
         * Image URL choices are delegated to ProductImageUtil with the same productImageType and
         * screenWidth for every source. The defaulted screenWidth of 0 is passed through
         * unchanged.
         */
        fun create(
            item: ProductDomainLayer,
            productImageType: ProductImageType,
            screenWidth: Int = 0,
            badgesTypesToDisplay: List<String>,
            isFashionType: Boolean = false,
            previewBookPdfButton: Boolean = false,
            is360ResealedEnabled: Boolean = false,
            overrideSortId: String? = null
        ): ProductDetailsItemFashionGallery {

            // Insertion order here becomes the gallery order, apart from the video move below.
            val images = mutableListOf<ProductGalleryImage>()

            // First, Check if there are images from the offer.
            ProductImageUtil.getBestImageGalleryUrls(
                item.displayOffer,
                productImageType,
                screenWidth
            )?.forEach { imageUrl ->
                images.add(ProductGalleryImage(ProductGalleryImage.Type.NORMAL, imageUrl))
            }

            // Then, add the bundle image if the offer has a bundle.
            if (item.displayOffer.hasBundle) {
                // The destructured pair yields one BUNDLE entry, and only when both URLs are
                // non-null. If either is missing, no bundle entry is added.
                ProductImageUtil.getBestBundleImageUrls(
                    item.product,
                    productImageType,
                    screenWidth
                ).let { (firstImageUrl, secondImageUrl) ->
                    if (firstImageUrl != null && secondImageUrl != null) {
                        images.add(
                            ProductGalleryImage(
                                ProductGalleryImage.Type.BUNDLE,
                                firstImageUrl,
                                secondImageUrl
                            )
                        )
                    }
                }
            }

            // Then, add the images from the product
            val productImageUrls = ProductImageUtil.getBestImageGalleryUrls(
                item.product,
                productImageType,
                screenWidth
            )
            // A null or empty product list triggers the thumbnail fallback. If the thumbnail is
            // also null, no product image is added.
            if (!productImageUrls.isNullOrEmpty()) {
                productImageUrls.forEach { imageUrl ->
                    images.add(ProductGalleryImage(ProductGalleryImage.Type.NORMAL, imageUrl))
                }
            } else {
                // Fallback to the product thumbnail.
                ProductImageUtil.getBestImageThumbUrl(
                    item.product,
                    productImageType,
                    screenWidth
                )?.let { thumbImage ->
                    images.add(ProductGalleryImage(ProductGalleryImage.Type.NORMAL, thumbImage))
                }
            }

            // At the end, will be added the video images to product
            ProductImageUtil.getBestImageVideoGalleryUrls(
                item.product,
                productImageType,
                screenWidth
            ).forEach {
                // Each pair supplies the video URL as first and its thumbnail as second.
                images.add(
                    ProductGalleryImage(
                        ProductGalleryImage.Type.VIDEO,
                        it.first,
                        videoThumb = it.second
                    )
                )
            }

            // move the video as the second item
            var videoImage = images.filter { it.type == ProductGalleryImage.Type.VIDEO }.firstOrNull()

            // Only the first VIDEO entry moves. For example, [A, B, C, V1, V2] becomes [A, V1, B,
            // C, V2]. A list holding just one entry is left as is.
            if (videoImage != null && images.size > 1) {
                images.remove(videoImage)
                images.add(1, videoImage)
            }

            // With the flag on, a resealed offer uses the offer's 360 image.
            val product360Image = if (is360ResealedEnabled && item.isResealedOffer) {
                item.displayOffer.image360?.formattedUrl
            } else {
                // A resealed offer with the flag off gets null here. Non-resealed items use the
                // product's 360 image either way.
                item.product.image360?.formattedUrl.takeIf { !item.isResealedOffer }
            }

            // The offer badge is looked up first and then dropped unless "offer" appears in
            // badgesTypesToDisplay.
            val campaignOfferBadge =
                item.displayOffer.getFirstUnifiedBadgeForType("offer")
                    .takeIf { badgesTypesToDisplay.contains("offer") }

            // Unlike the offer badge, the commercial badge is not gated by badgesTypesToDisplay.
            val commercialBadge = item.displayOffer.getFirstUnifiedBadgeForType("commercial")

            // Only the first product document is used. A null or empty document list gives a null
            // URL.
            val pdfBookUrl = item.product.documents?.firstOrNull()?.uri
            // The document name is passed through takeLastSplitValue with "/" as the divider,
            // yielding a non-null String even when no document exists.
            val pdfBookName =
                item.product.documents?.firstOrNull()?.name.takeLastSplitValue(divider = "/")

            return ProductDetailsItemFashionGallery(
                images = images,
                product360Url = product360Image,
                displayOffer = item.displayOffer,
                screenWidth = screenWidth,
                campaignOfferBadge = campaignOfferBadge,
                commercialBadge = commercialBadge,
                isFashionType = isFashionType,
                previewBookPdfButton = previewBookPdfButton,
                pdfBookUrl = pdfBookUrl,
                pdfBookName = pdfBookName,
                overrideSortId = overrideSortId
            )
        }
    }
}
