/*
 * Renders one product row in a vendor listing by supplying the view components that
 * ListingBaseExtendedProductVH declares and attaching each one to a view in the row layout. The
 * property initializers build the components, and the init block then binds them to views by id
 * before calling setupBindableComponents. bind lets the base class fill the shared components
 * first. It then shows or hides the add-to-cart button based on the offer's flags and sends button
 * and row clicks to VendorItemListener.
 */
package ro.calmero.android.cleancode.vendor.presentation.ui.viewholder

import android.view.View
import android.widget.TextView

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.viewcomponent.ExtraLoyaltyPromoViewComponent
import ro.calmero.android.cleancode._common.viewcomponent.GenericViewComponent
import ro.calmero.android.cleancode._common.viewcomponent.GeniusLogoViewComponent
import ro.calmero.android.cleancode._common.viewcomponent.IncentiveCampaignTextViewComponent
import ro.calmero.android.cleancode._common.viewcomponent.ProductIconViewComponent
import ro.calmero.android.cleancode._common.viewcomponent.RatingBarViewComponent
import ro.calmero.android.cleancode._common.viewcomponent.TextViewComponent
import ro.calmero.android.cleancode._common.viewcomponent.VendorDeliveredByViewComponent
import ro.calmero.android.cleancode._common.viewcomponent.VendorNameViewComponent
import ro.calmero.android.cleancode._common.viewcomponent.ViewComponent
import ro.calmero.android.cleancode.product.presentation.listing.ui.view.AvailabilityTextView
import ro.calmero.android.cleancode.product.presentation.listing.ui.view.CampaignBadgeView
import ro.calmero.android.cleancode.product.presentation.listing.ui.view.DiscountGiftBadgesView
import ro.calmero.android.cleancode.product.presentation.listing.ui.viewholder.ListingBaseExtendedProductVH
import ro.calmero.android.cleancode.ui.ListingAddToCartView
import ro.calmero.android.holders.Availability
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.UnifiedBadge
import ro.calmero.android.holders.product.characteristic.Characteristic

/**
 * Passes null as the base class's second argument, and forwards badgesTypeToDisplay unchanged,
 * which is null unless the caller provides one.
 */
class VendorProductVH(
    itemView: View,
    isVendorRatingEnabled: Boolean,
    private val callback: VendorItemListener,
    badgesTypeToDisplay: List<String>? = null
) : ListingBaseExtendedProductVH(itemView, null, badgesTypeToDisplay) {

    /**
     * Overrides the base class flag with a fixed false for every vendor row.
     */
    override val shouldHaveFairPrice = false

    /**
     * Left null, and initializeVhComponents never attaches it to a view.
     */
    override val vendorMultipleOffersComponent: ViewComponent<String>? = null
    override val iconVhComponent = ProductIconViewComponent(4)
    override val nameVhComponent = TextViewComponent()
    /**
     * Passes the Availability straight to AvailabilityTextView.bind, so all formatting is done by
     * that view.
     */
    override val availabilityVhComponent = object : GenericViewComponent<Availability, AvailabilityTextView>() {
        override fun update(data: Availability) {
            componentView.bind(data)
        }
    }
    /**
     * Attached to the options label in initializeVhComponents, but update ignores its data, so
     * this holder never renders characteristics.
     */
    override val optionsVhComponent = object : GenericViewComponent<List<Characteristic>, TextView>() {
        override fun update(data: List<Characteristic>) {
            //no-op
        }
    }

    override val ratingVhComponent = RatingBarViewComponent()
    override val reviewsNumberVhComponent = TextViewComponent()

    /**
     * Shares the inherited onParentClick handler and the rating flag with the delivered-by
     * component, so both vendor views respond and show rating the same way.
     */
    override val vendorVhComponent = VendorNameViewComponent(onParentClick, isVendorRatingEnabled)

    override val vendorDeliveredByVhComponent =
        VendorDeliveredByViewComponent(onParentClick, isVendorRatingEnabled)

    override val geniusLogoComponent = GeniusLogoViewComponent()
    /**
     * Built with the row's context taken from itemView.
     */
    override val extraLoyaltyPromoVhComponent = ExtraLoyaltyPromoViewComponent(itemView.context)
    /**
     * Three separate instances, attached in initializeVhComponents to promo slots 1, 2 and 3.
     */
    override val firstIncentivePromoVhComponent = IncentiveCampaignTextViewComponent()
    override val secondIncentivePromoVhComponent = IncentiveCampaignTextViewComponent()
    override val thirdIncentivePromoVhComponent = IncentiveCampaignTextViewComponent()
    /**
     * Delegates to CampaignBadgeView.bind without transforming the badge.
     */
    override val campaignPromoVhComponent = object : GenericViewComponent<UnifiedBadge, CampaignBadgeView>() {
        override fun update(data: UnifiedBadge) {
            componentView.bind(data)
        }
    }
    override val initialPriceVhComponent = TextViewComponent()
    override val currentPriceVhComponent = TextViewComponent()
    /**
     * The whole Offer is passed to DiscountGiftBadgesView.bind, which decides what to draw.
     */
    override val discountAndGiftVhComponent = object : GenericViewComponent<Offer, DiscountGiftBadgesView>() {
        override fun update(data: Offer) {
            componentView.bind(data)
        }
    }
    override val metroMultiplierVhComponent = TextViewComponent()

    /**
     * Kotlin runs property initializers and init blocks in textual order, so every component above
     * already exists here. Views are attached before setupBindableComponents is called.
     */
    init {
        initializeVhComponents()
        setupBindableComponents()
    }

    /**
     * Each id must exist in the VIEW_LAYOUT layout, because findViewById is looked up once here
     * and the result is kept by the component.
     */
    private fun initializeVhComponents() {
        iconVhComponent
            .instantiate(containerView.findViewById(R.id.custom_vendor_product_icon))

        nameVhComponent
            .instantiate(containerView.findViewById(R.id.tv_vendor_product_name))

        availabilityVhComponent
            .instantiate(containerView.findViewById(R.id.tv_vendor_product_availability))

        ratingVhComponent
            .instantiate(containerView.findViewById(R.id.rb_vendor_product_rating_value))

        reviewsNumberVhComponent
            .instantiate(containerView.findViewById(R.id.tv_vendor_product_raters_number))

        extraLoyaltyPromoVhComponent
            .instantiate(containerView.findViewById(R.id.tv_vendor_product_extra_loyalty))

        firstIncentivePromoVhComponent
            .instantiate(containerView.findViewById(R.id.tv_vendor_product_incentive_promo_1))

        secondIncentivePromoVhComponent
            .instantiate(containerView.findViewById(R.id.tv_vendor_product_incentive_promo_2))

        thirdIncentivePromoVhComponent
            .instantiate(containerView.findViewById(R.id.tv_vendor_product_incentive_promo_3))

        campaignPromoVhComponent
            .instantiate(containerView.findViewById(R.id.custom_vendor_product_campaign_promo))

        initialPriceVhComponent
            .instantiate(containerView.findViewById(R.id.tv_vendor_product_price_initial))

        currentPriceVhComponent
            .instantiate(containerView.findViewById(R.id.tv_vendor_product_price_current))

        discountAndGiftVhComponent
            .instantiate(containerView.findViewById(R.id.custom_vendor_product_badge_discount_gift))

        vendorVhComponent
            .instantiate(containerView.findViewById(R.id.customVendorProductVendor))

        vendorDeliveredByVhComponent
            .instantiate(containerView.findViewById(R.id.customVendorProductDeliveredByVendor))

        optionsVhComponent
            .instantiate(containerView.findViewById(R.id.tv_vendor_product_options_label))

        metroMultiplierVhComponent
            .instantiate(containerView.findViewById(R.id.tv_metro_multiplier))

        geniusLogoComponent
            .instantiate(containerView.findViewById(R.id.ivGeniusLogo))
    }

    override fun bind(item: Product) {
        // Runs first so the shared components are updated before this holder handles its own
        // button and click wiring.
        super.bind(item)

        // The button view is looked up again on every bind rather than being stored as a field.
        containerView.findViewById<ListingAddToCartView>(R.id.avVendorProductAddToCart).apply {
            // Example: flags present with mayBeOrdered true shows the button, sets its listener
            // and returns from apply. Missing flags, or mayBeOrdered false, falls through to GONE.
            item.offer.flags?.let { flags ->
                if (flags.mayBeOrdered) {
                    visibility = View.VISIBLE
                    // Setting the listener on every bind makes a recycled row add the product it
                    // currently shows.
                    setOnClickListener { callback.addToCart(item) }
                    return@apply
                }
            }
            visibility = View.GONE
        }

        // Row clicks pass only the offer, and nothing happens when the offer is null.
        itemView.setOnClickListener { item.offer?.let(callback::onItemClicked) }
    }

    /**
     * Implemented by the screen that owns the list. Button taps send the whole Product, and row
     * taps send only its Offer.
     */
    interface VendorItemListener {
        fun addToCart(product: Product)
        fun onItemClicked(offer: Offer)
    }

    companion object {
        /**
         * The layout this holder expects to be inflated from. It must contain the ids used in
         * initializeVhComponents and the add-to-cart view id.
         */
        const val VIEW_LAYOUT = R.layout.item_product_vendor
    }
}
