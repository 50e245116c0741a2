package ro.calmero.android.cleancode.product.presentation.listing_v2

import androidx.lifecycle.MutableLiveData
import org.koin.core.KoinComponent
import ro.calmero.android.cleancode._common.rx.DisposableViewModel
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.data.DisplayableListingCampaignItem
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs
import ro.calmero.android.cleancode.product.util.ListingTrackingEvent
import ro.calmero.android.cleancode.recommendations_v2.utils.basicRecommendationTracker
import ro.calmero.android.cleancode.tracking.util.CompareProductAction
import ro.calmero.android.cleancode.tracking.util.createCompareActionsTrackingParams
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.User
import ro.calmero.android.holders.getOfferId
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.trackingData.RecommendationsTracker
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

class ProductListingVM(
    internal val args: ProductListingArgs,
) : DisposableViewModel(), KoinComponent {

    private var user: User? = null
    private val _showVoucherCampaignData =
        MutableLiveData<List<DisplayableListingCampaignItem>>()

    /**
     * Build TrackingData for a listing product.
     *
     * `original` is the product being tracked. The recommendations tracker is `overrideRecTracker`
     * when given; otherwise it comes from the product's rec info, falling back to the tracker in
     * the listing args.
     */
    fun getTrackingDataForProduct(
        eventType: ListingTrackingEvent.Type,
        original: Product,
        product: ProductListingModel? = null,
        position: Int = -1,
        overrideRecTracker : RecommendationsTracker? = null,
    ): TrackingData {
        // Precedence is the explicit override, then a tracker built from the product's rec info,
        // then the one in the listing args; the result may still be null.
        val recommendationsTracker: RecommendationsTracker? = if(overrideRecTracker == null) {
            product?.rec?.recInfo?.let { recInfo -> // Check if a rec field with a RecInfo appeared
                basicRecommendationTracker(recInfo)
            } ?: args.trackingData?.recommendationsTracker //If not, check if one exists in the ProductListingArgs.trackingData
        } else overrideRecTracker

        val referer = getRefererForProduct(eventType, product, recommendationsTracker)
        // Null when no listing model is given, so no query params are available.
        val queryParams = product?.let { getTrackingQueryParams(it, position) }
        val trackable = TrackableProduct.fromProduct(original)
        return TrackingData.Builder()
            .headerReferer(referer)
            .bannerTracker(args.bannerTrackingData)
            .recommendationsTracker(recommendationsTracker)
            .userId(user?.id?.toString())
            .apply {
                // Rec info on the product marks this as the accessories modal listing, both on the
                // trackable product (as a lowercase string) and on the builder.
                if(product?.rec?.recInfo != null){
                    trackable?.sourceArea = RefererProd.SourceArea.ACCESSORIES_MODAL_LISTING.toString().lowercase()
                    sourceArea(RefererProd.SourceArea.ACCESSORIES_MODAL_LISTING)
                }
                trackableProduct(trackable)
                // Query params are attached only to Open events; for other event types they are
                // computed but dropped.
                when(eventType) {
                    ListingTrackingEvent.Type.Open -> trackingQueryParams(queryParams)
                    else -> {}
                }
            }
            .build()
    }

    private fun trackCompareAction(originalProduct: Product, referer: RefererProd, compareAction: CompareProductAction){
        // A missing category, brand or family becomes the string "null" here rather than an absent
        // value.
        val categoryId = originalProduct.category?.id.toString()
        val offerId = originalProduct.getOfferId().toString()
        val manufacturerId = originalProduct.brand?.id.toString()
        val comparisonId = originalProduct.family?.id.toString()
        val productId = originalProduct.id.toString()
        val params = createCompareActionsTrackingParams(compareAction, categoryId, manufacturerId, offerId, comparisonId, productId)
        // The referer link is sent as the HTTP Referer header of the logger request.
        TrackingManager.trackLoggerRequest(params, mapOf("Referer" to referer.link))
    }

    /**
     * Set the expanded state for a specific voucher campaign item.
     * Does NOT clear others.
     */
    fun updateVoucherExpandedState(voucherId: String, expanded: Boolean) {
        // Before any campaign data is posted this is empty, and the update changes nothing.
        val oldList = _showVoucherCampaignData.value ?: emptyList()
        val newList = oldList.map { item ->
            if (item.id == voucherId && item.isExpanded != expanded) {
                item.withExpanded(expanded)
            } else item
        }

        if (newList !== oldList) {
            _showVoucherCampaignData.value = newList
        }
    }

    /** Collapse all expanded voucher headers. */
    fun collapseAllVoucher() {
        val items = _showVoucherCampaignData.value.orEmpty()
        // Posts only when something is expanded, so observers are not notified for a no-op.
        if (items.any { it.isExpanded }) {
            _showVoucherCampaignData.value = items.map { if (it.isExpanded) it.withExpanded(false) else it }
        }
    }

}
