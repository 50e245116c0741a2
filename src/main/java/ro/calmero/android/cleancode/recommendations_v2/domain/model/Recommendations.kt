/*
 * Builds recommendation rows in two ways. The first create turns a server row
 * (RecommendationItemEntity) into a row of indexed ProductRecommendationItem values, filling each
 * gap from its arguments first, then the entity, then the entity's flash-deals campaign. The
 * second create wraps a list of history products. Each row starts with product tracking off until
 * allowTracking is called, and processedListingItems stays empty until something assigns it.
 */
package ro.calmero.android.cleancode.recommendations_v2.domain.model

import ro.calmero.android.cleancode.product.data.model.AdsListingInfo
import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem
import ro.calmero.android.cleancode.dsa.ui.DSAUIModel
import java.io.Serializable
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.TrackableItem
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.recommendations.data.model.RecommendationItemEntity
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.SubCategory
import ro.calmero.android.utils.DateUtils
import ro.calmero.android.utils.objects.tracking.constants.RefererTrackerLinks
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

/**
 * One recommendation row: its products in order, how it is drawn (viewType), its title or title
 * resource, where "view more" leads, and what tracks it. Product impressions wait until the row
 * itself was seen (allowTracking).
 */
data class Recommendations(
    val recProducts: List<ProductRecommendationItem>,
    val index: Int,
    val viewType: RecommendationsViewType,
    val recommendationType: RecommendationType? = null,
    val title: String? = null,
    val titleResId: Int? = null,
    val viewMoreResId: Int? = null,
    val moreSubCategory: SubCategory? = null,
    val sortId: String? = null,
    val sourceArea: RefererProd.SourceArea = RefererProd.SourceArea.RECOMMENDATIONS,
    val refTracker: RefererTrackerLinks = RefererTrackerLinks.RECOMMENDATIONS,
    val scenarioName: String = "",
    val scenarioId: Int? = null,
    val trackingAlias: String? = null,
    val recIdentifier: String? = null,
    val provider: String? = null,
    val flashDealsDetails: FlashDealsDetails? = null,
    val bundleData: List<Product>? = null,
    val shouldDisplayAddToCart: Boolean = false,
    var userHasAdultConsent: Boolean = false,
    val recArea: AddToCartRecommendationsArea = AddToCartRecommendationsArea.Listing,
    override val sortValue: Float = 0f,
    val itemsDSAUIModel: DSAUIModel? = null,
    val isRecFashion: Boolean = false,
    val adsListingInfo: AdsListingInfo? = null,
    val favoritesPnk: List<String>? = null,
    // a row of replacements for a product out of stock, drawn plainer
    val oosRecommendation: Boolean = false
) : TrackableItem(), DisplayableHomeItem, DisplayableProductListingItem, DisplayableProductDetailsItem, Serializable {

    // On the product page a recommendations row stands in the slot its sortId names.
    override val SORT_ID: String get() = sortId.orEmpty()

    // The listing rows made from recProducts, where a page shows them as such (their favourites follow the user's).
    var processedListingItems: List<DisplayableProductListingItem> = emptyList()

    /**
     * Marked transient, so a row read back from Java serialization starts with tracking off again
     * and needs another allowTracking call.
     */
    @Transient
    private var trackingAllowed = false

    /**
     * One-way switch: nothing in the class turns tracking back off.
     */
    fun allowTracking() {
        trackingAllowed = true
    }

    fun mayTrackInnerChildren(): Boolean = trackingAllowed

    companion object {
        /**
         * Layout of the campaign's countdown stop time as parsed by DateUtils.getDateFromString:
         * date, then time on a 24-hour clock, down to seconds.
         */
        private const val FLASH_DEALS_STOP_PATTERN = "yyyy-MM-dd HH:mm:ss"

        /**
         * Fills the row from the entity, with each explicit argument winning over it. Items are
         * indexed from 0 in product order, and index is the row's own place.
         */
        fun create(
            entity: RecommendationItemEntity,
            index: Int,
            viewType: RecommendationsViewType? = null,
            sortId: String? = null,
            favoritesPnk: List<String>? = null,
            shouldDisplayAddToCartOnArea: Boolean = false,
            titleResId: Int? = null,
            sourceArea: RefererProd.SourceArea = RefererProd.SourceArea.RECOMMENDATIONS,
            refTracker: RefererTrackerLinks = RefererTrackerLinks.RECOMMENDATIONS,
            overrideMoreSubCategory: SubCategory? = null,
            viewMoreResId: Int? = null,
            scenarioName: String? = null,
            scenarioId: Int? = null,
            trackingAlias: String? = null,
            recIdentifier: String? = null,
            bundleData: List<Product>? = null,
            userHasAdultConsent: Boolean = false,
            recArea: AddToCartRecommendationsArea = AddToCartRecommendationsArea.Listing
        ): Recommendations {
            val campaign = entity.campaign
            // A non-null products list is used even when empty. The campaign's products are used
            // only when the entity's list is null, and a null list from both gives an empty row.
            val products = entity.products ?: campaign?.products.orEmpty()
            // The tracking alias comes from the argument first, then the entity, then the
            // campaign. Every item and the row itself share the same alias.
            val alias = trackingAlias ?: entity.trackingAlias ?: campaign?.trackingAlias
            val scenario = scenarioId ?: entity.scenarioId
            // A given viewType always wins. Otherwise a row with a campaign becomes FlashDeals and
            // any other row becomes NewList. For example, a campaign row with no viewType argument
            // gets FlashDeals.
            val rowViewType = viewType ?: if (campaign != null) RecommendationsViewType.FlashDeals else RecommendationsViewType.NewList
            // A product is marked favourite only when favoritesPnk holds its partNumberKey, so a
            // null list marks none. A product is an ad when its aid is not null. Each item's recId
            // may fall back to the campaign's recId, while the row's recIdentifier stops at
            // entity.id. The title falls back to campaignName, and scenarioName falls back to an
            // empty string.
            return Recommendations(
                recProducts = products.mapIndexed { position, product ->
                    ProductRecommendationItem(
                        product = product,
                        index = position,
                        isFavorite = favoritesPnk?.contains(product.partNumberKey) == true,
                        shouldDisplayAddToCart = shouldDisplayAddToCartOnArea,
                        trackingAlias = alias,
                        scenarioId = scenario,
                        recId = recIdentifier ?: entity.id ?: campaign?.recId,
                        provider = entity.provider ?: campaign?.provider,
                        isAd = product.aid != null,
                        isAccessoriesRecommendation = rowViewType == DefaultViewType.NewATC
                    )
                },
                index = index,
                viewType = rowViewType,
                title = entity.title ?: campaign?.campaignName,
                titleResId = titleResId,
                viewMoreResId = viewMoreResId,
                moreSubCategory = overrideMoreSubCategory,
                sortId = sortId,
                sourceArea = sourceArea,
                refTracker = refTracker,
                scenarioName = scenarioName ?: entity.scenarioName ?: campaign?.scenarioName.orEmpty(),
                scenarioId = scenario,
                trackingAlias = alias,
                recIdentifier = recIdentifier ?: entity.id,
                provider = entity.provider ?: campaign?.provider,
                flashDealsDetails = campaign?.let {
                    // deeplink falls back to campaignUrl, then to an empty string. The mobile
                    // image is preferred over the central one. The countdown shows only when
                    // isCountdownVisible is exactly true. flashDealsDetails is null when there is
                    // no campaign.
                    FlashDealsDetails(
                        deeplink = it.deeplink ?: it.campaignUrl.orEmpty(),
                        background = it.background,
                        image = it.centralMobileImage ?: it.centralImage,
                        isCountdownVisible = it.isCountdownVisible == true,
                        countDownStopTime = DateUtils.getDateFromString(it.countDownStopTime, FLASH_DEALS_STOP_PATTERN)
                    )
                },
                bundleData = bundleData,
                shouldDisplayAddToCart = shouldDisplayAddToCartOnArea,
                userHasAdultConsent = userHasAdultConsent,
                recArea = recArea,
                favoritesPnk = favoritesPnk
            )
        }

        /**
         * Builds a history row at index 0 whose items keep their defaults, so none is favourite,
         * an ad or offered add-to-cart. A null history list gives an empty row. title and
         * buttonText are string resource ids.
         */
        fun create(
            historyProducts: List<Product>?,
            viewType: RecommendationsViewType,
            recommendationType: RecommendationType,
            title: Int,
            buttonText: Int,
            subCategory: SubCategory?,
            areaSource: RefererProd.SourceArea,
            refererTrackerLink: RefererTrackerLinks
        ): Recommendations = Recommendations(
            recProducts = historyProducts.orEmpty().mapIndexed { position, product ->
                ProductRecommendationItem(product = product, index = position)
            },
            index = 0,
            viewType = viewType,
            recommendationType = recommendationType,
            titleResId = title,
            viewMoreResId = buttonText,
            moreSubCategory = subCategory,
            sourceArea = areaSource,
            refTracker = refererTrackerLink
        )
    }
}
