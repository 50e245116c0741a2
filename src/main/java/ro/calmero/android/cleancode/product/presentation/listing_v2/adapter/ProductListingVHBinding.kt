/*
 * Gathers the child views of one product listing row into a single holder, so a view holder can
 * reach them without searching the view tree again. The companion bind function looks up every
 * view once by id under a given root and passes it to the constructor. Every field is nullable
 * because findViewById returns null when an id is absent under that root. A row layout that leaves
 * out some of these ids still binds, and callers must null-check each field before use.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.adapter

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import ro.calmero.android.R
import ro.calmero.android.cleancode.product.presentation.details._metro.ViewMetroLabel
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewConsentAdult
import ro.calmero.android.cleancode.product.presentation.listing.ui.view.GeniusAndDiscountBadgesView
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductAvailabilityView
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductBuyBackView
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductListingCampaignBadgesView
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductListingFamilyCharacteristicsAvailableView
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductListingFamilyCharacteristicsView
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductListingFamilyColorSprites
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductListingImageGalleryView
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductListingPromoBadgesView
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductListingVendorView
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductListingVoucherCampaignView
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductPricesView
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductRatingsView
import ro.calmero.android.cleancode.ui.ListingAddToCartView
import ro.calmero.android.cleancode.ui.ListingAddToFavoriteView
import ro.calmero.android.views.scrollingpagerindicator.ScrollingPagerIndicator

/**
 * Holds the looked-up views as read-only properties that are fixed at construction. Several
 * property names differ from their ids: galleryScrollIndicator comes from scrollingIndicator,
 * familyColorSprites from familyColorSpritesView, voucherCampaignView from voucherView,
 * consentAdultView from viewConsentAdult, and additionalLinksView and additionalLabelsView from
 * additionalLinksLayout and additionalLabelsLayout. Check the id column, not the property name,
 * when changing a layout.
 */
class ProductListingVHBinding(
    val parent: ViewGroup?,
    val strokeView: View?,
    val imageGallery: ProductListingImageGalleryView?,
    val ivOutOfStock: AppCompatImageView?,
    val galleryScrollIndicator: ScrollingPagerIndicator?,
    val tvMetroMultiplier: ViewMetroLabel?,
    val favoritesView: ListingAddToFavoriteView?,
    val discountBadgesView: GeniusAndDiscountBadgesView?,
    val campaignBadgesView: ProductListingCampaignBadgesView?,
    val tvName: AppCompatTextView?,
    val familyCharacteristicsView: ProductListingFamilyCharacteristicsView?,
    val familyCharacteristicsAvailableView: ProductListingFamilyCharacteristicsAvailableView?,
    val familyColorSprites: ProductListingFamilyColorSprites?,
    val ratingsView: ProductRatingsView?,
    val availabilityView: ProductAvailabilityView?,
    val vendorView: ProductListingVendorView?,
    val promoBadgesView: ProductListingPromoBadgesView?,
    val pricesView: ProductPricesView?,
    val viewProductAddToCart: ListingAddToCartView?,
    val ivContextualMenu: AppCompatImageView?,
    val tvHeader: AppCompatTextView?,
    val btnSeeDetails: AppCompatTextView?,
    val buyBackView: ProductBuyBackView?,
    val tvDeliveryEstimation: AppCompatTextView?,
    val tvWalletInstallments: AppCompatTextView?,
    val voucherCampaignView: ProductListingVoucherCampaignView?,
    val ivWalletInstallments: AppCompatImageView?,
    val consentAdultView: ViewConsentAdult?,
    val additionalLinksView: LinearLayoutCompat?,
    val additionalLabelsView: LinearLayoutCompat?
) {
    // Keeps the factory on the class itself, so callers write ProductListingVHBinding.bind(view)
    // without needing an instance first.
    companion object {
        /**
         * Does one findViewById tree search per field, thirty in all, so calling it once per
         * holder keeps those lookups out of every rebind. The widget type at each id is inferred
         * from the matching parameter type. If a layout puts a different widget class under one of
         * these ids, the call fails with a ClassCastException rather than returning null. Named
         * arguments tie each id to its property regardless of parameter order.
         */
        fun bind(view: View): ProductListingVHBinding = ProductListingVHBinding(
            parent = view.findViewById(R.id.parent),
            strokeView = view.findViewById(R.id.strokeView),
            imageGallery = view.findViewById(R.id.imageGallery),
            ivOutOfStock = view.findViewById(R.id.ivOutOfStock),
            galleryScrollIndicator = view.findViewById(R.id.scrollingIndicator),
            tvMetroMultiplier = view.findViewById(R.id.tvMetroMultiplier),
            favoritesView = view.findViewById(R.id.favoritesView),
            discountBadgesView = view.findViewById(R.id.discountBadgesView),
            campaignBadgesView = view.findViewById(R.id.campaignBadgesView),
            tvName = view.findViewById(R.id.tvName),
            familyCharacteristicsView = view.findViewById(R.id.familyCharacteristicsView),
            familyCharacteristicsAvailableView = view.findViewById(R.id.familyCharacteristicsAvailableView),
            familyColorSprites = view.findViewById(R.id.familyColorSpritesView),
            ratingsView = view.findViewById(R.id.ratingsView),
            availabilityView = view.findViewById(R.id.availabilityView),
            vendorView = view.findViewById(R.id.vendorView),
            promoBadgesView = view.findViewById(R.id.promoBadgesView),
            pricesView = view.findViewById(R.id.pricesView),
            viewProductAddToCart = view.findViewById(R.id.viewProductAddToCart),
            ivContextualMenu = view.findViewById(R.id.ivContextualMenu),
            tvHeader = view.findViewById(R.id.tvHeader),
            btnSeeDetails = view.findViewById(R.id.btnSeeDetails),
            buyBackView = view.findViewById(R.id.buyBackView),
            tvDeliveryEstimation = view.findViewById(R.id.tvDeliveryEstimation),
            tvWalletInstallments = view.findViewById(R.id.tvWalletInstallments),
            voucherCampaignView = view.findViewById(R.id.voucherView),
            ivWalletInstallments = view.findViewById(R.id.ivWalletInstallments),
            consentAdultView = view.findViewById(R.id.viewConsentAdult),
            additionalLinksView = view.findViewById(R.id.additionalLinksLayout),
            additionalLabelsView = view.findViewById(R.id.additionalLabelsLayout)
        )
    }
}
