/*
 * Shows a product's campaign badge banners in a list and opens a banner's link when its view-more
 * action is tapped. The companion builds the start intent, putting the badges and the product into
 * extras. onCreate reads both back and hands the banners to the adapter together with the click
 * callback. A click first records a tracking event for the product and then tries to open the link
 * in the app, falling back to a web view.
 */
package ro.calmero.android.cleancode.product.presentation.details._badges

import android.content.Context
import android.content.Intent
import android.os.Bundle

import kotlinx.android.synthetic.main.activity_campaign_badges.*

import ro.calmero.android.R
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode._common._base.NavigatingEmagActivity
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsCampaignBadges
import ro.calmero.android.cleancode.product.presentation.details._badges.adapter.AdapterCampaignBadgesListing
import ro.calmero.android.deeplinks.DeepLinkHandler
import ro.calmero.android.holders.OfferBanner
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.constants.FirebaseProductScreenActions

class ActivityCampaignBadgesListing : NavigatingEmagActivity() {

    lateinit var adapter: AdapterCampaignBadgesListing
    lateinit var product: Product

    /**
     * The adapter calls this for a tapped banner. When the banner has no deep link, nothing is
     * tracked and nothing opens. The callback reads product, so it must not fire before onCreate
     * assigns it.
     */
    private val onViewMoreClick: (OfferBanner) -> Unit = { offerBanner ->
        val customParams: MutableMap<String, String> = LinkedHashMap()
        offerBanner.deepLink?.let { deepLink ->
            customParams["campaign_more_url"] = deepLink
            TrackingManager.trackProductScreen(
                this,
                FirebaseProductScreenActions.CAMPAIGN_MORE_URL,
                TrackableProduct.fromProduct(product),
                customParams
            )
            // When DeepLinkHandler.open returns false, the same URL is loaded in a web view
            // instead.
            if (!DeepLinkHandler.open(this, deepLink)) {
                WebViewActivity.launch(this, deepLink)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, R.layout.activity_campaign_badges)
        overridePendingTransition(R.anim.activity_bottom_up, R.anim.activity_no_anim)
        // Both extras are cast without a null check, so the activity must be started with the
        // intent from getStartIntent.
        val campaignBadges: ProductDetailsCampaignBadges =
            intent.getSerializableExtra(KEY_CAMPAIGN_BADGES) as ProductDetailsCampaignBadges
        product = intent.getSerializableExtra(KEY_PRODUCT) as Product
        adapter = AdapterCampaignBadgesListing(campaignBadges.banners, onViewMoreClick)
        rvBadges.adapter = adapter
    }

    companion object {
        private const val KEY_CAMPAIGN_BADGES = "KEY_CAMPAIGN_BADGES"
        private const val KEY_PRODUCT = "KEY_PRODUCT"
        /**
         * The extra keys here must match the ones onCreate reads with getSerializableExtra.
         */
        fun getStartIntent(context: Context, campaignBadges: ProductDetailsCampaignBadges, product: Product): Intent =
            Intent(context, ActivityCampaignBadgesListing::class.java).apply {
                putExtra(KEY_CAMPAIGN_BADGES, campaignBadges)
                putExtra(KEY_PRODUCT, product)
            }
    }
}
