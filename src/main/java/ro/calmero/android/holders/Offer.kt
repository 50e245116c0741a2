package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.cleancode.wallet.data.model.WalletInstallment
import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.DeliveryEstimationInterval
import ro.calmero.android.cleancode.inappnotification.domain.model.InstallmentsNotification
import ro.calmero.android.cleancode.product.presentation.details._ecredit.data.model.CreditInstallment
import ro.calmero.android.cleancode.product.presentation.details._ecredit.data.model.ECredit
import ro.calmero.android.holders.bundles.BundleFirst

/**
 * One seller's offer for a product: price, stock, seller, delivery and what comes with it.
 */
data class Offer(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("price")
    val price: Price? = null,
    @SerializedName("flags")
    val flags: OfferFlags? = null,
    @SerializedName("availability")
    val availability: Availability? = null,
    @SerializedName("showroom_availability")
    val showroomAvailability: Availability? = null,
    @SerializedName("image")
    val image: ImageGallery? = null,
    @SerializedName("images")
    val imageGallery: List<ImageGallery>? = null,
    @SerializedName("image_360")
    val image360: Url? = null,
    @SerializedName("vendor")
    val vendor: Vendor? = null,
    @SerializedName("vendor_2p")
    val vendor2p: Vendor? = null,
    @SerializedName("delivery_vendor")
    val deliveryVendor: Vendor? = null,
    @SerializedName("is_fbe")
    val isFBE: Boolean = false,
    @SerializedName("ref_code")
    val refCode: String? = null,
    @SerializedName("ref_type")
    val refType: Int = 0,
    @SerializedName("unified_badges")
    val unifiedBadges: List<UnifiedBadge>? = null,
    @SerializedName("labels")
    val labels: List<ProductLabel>? = null,
    @SerializedName("campaign_banners")
    val campaignBanners: List<OfferBanner>? = null,
    @SerializedName("buyback")
    val buyback: Buyback? = null,
    @SerializedName("loyalty_points")
    val offerLoyalty: OfferLoyalty? = null,
    @SerializedName("bundle_first")
    val bundleFirst: BundleFirst? = null,
    @SerializedName("bundles")
    val bundles: List<BundleFirst>? = null,
    @SerializedName("gifts")
    val gifts: List<Gift>? = null,
    @SerializedName("ecredit")
    val eCredit: ECredit? = null,
    @SerializedName("best_installment")
    val bestInstallment: CreditInstallment? = null,
    @SerializedName("url_genius")
    val urlGenius: String? = null,
    @SerializedName("is_genius_eligible")
    val isGeniusEligible: Boolean = false,
    @SerializedName("has_installation_service")
    val hasInstallationService: Boolean = false,
    @SerializedName("legal_unit")
    val legalUnit: LegalUnit? = null,
    @SerializedName("slice_it_notification")
    val sliceItNotification: InstallmentsNotification? = null,
    @SerializedName("bnpl2_notification")
    val bnpl2Notification: InstallmentsNotification? = null,
    @SerializedName("description")
    val description: OfferDescription? = null,
    @SerializedName("wallet_installment")
    val walletInstallment: WalletInstallment? = null,
    @SerializedName("warranties")
    val warranties: OfferWarranties? = null,
    @SerializedName("part_number_key")
    val partNumberKey: String? = null,
    @SerializedName("genius_exclusive")
    val geniusExclusive: GeniusExclusive? = null,
    // The voucher campaign that the offer takes part in: the voucher's code, when it expires, whether the user saved
    // it (and the button's text then), where the campaign's page is, and the campaign's label.
    @SerializedName("voucher_code")
    val voucherCode: String? = null,
    @SerializedName("expiration")
    val expiration: String? = null,
    @SerializedName("is_saved")
    val isSaved: Boolean? = null,
    @SerializedName("saved_text")
    val savedText: String? = null,
    @SerializedName("link")
    val link: OfferLink? = null,
    @SerializedName("label_sef_name")
    val labelSefName: String? = null,
    // parameters too, so that copy() keeps them (the wallet row's eCredit screen gets a copy of the offer)
    /**
     * The installments paying by card gives for this offer, where there are any.
     */
    @SerializedName("card_installments")
    val cardInstallment: ECredit? = null,
    /**
     * The promo or loyalty campaign the offer's price takes part in.
     */
    @SerializedName("loyalty")
    val loyalty: OfferPromo? = null,
    @SerializedName("recycle_warranties")
    val recycleWarranty: RecycleWarranty? = null,
    /**
     * When the offer arrives, by delivery kind (courier, pickup point, ...), as the other-offers answer gives it.
     */
    @SerializedName("delivery_estimate")
    val deliveryEstimate: Map<String, DeliveryEstimationInterval>? = null,
    /** The voucher campaign the offer belongs to, in the voucher campaign answer. */
    @SerializedName("vcr_campaign_id")
    val vcrCampaignId: String? = null
) : Serializable

/**
 * What a Genius-exclusive offer tells a user who may not buy it: its title, text and the button that leads to Genius.
 */
data class GeniusExclusive(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("button_text")
    val buttonText: String? = null,
    @SerializedName("button_url")
    val buttonUrl: String? = null
) : Serializable

/**
 * A named link of an offer: the button's text and the app's link it opens.
 */
data class OfferLink(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("deeplink")
    val deeplink: String? = null
) : Serializable

/**
 * The seller's words on an offer, such as the state of a resealed product.
 */
data class OfferDescription(
    @SerializedName("offer_label")
    val offerLabel: String? = null
) : Serializable

/**
 * The warranties of an offer: the one the seller gives on its own.
 */
data class OfferWarranties(
    @SerializedName("individual")
    val individual: OfferWarranty? = null
) : Serializable

data class OfferWarranty(
    @SerializedName("text")
    val text: String? = null
) : Serializable
