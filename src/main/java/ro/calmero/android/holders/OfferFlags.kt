package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What an offer has or allows. A missing key reads as false.
 */
data class OfferFlags(
    @SerializedName("is_used")
    val isUsed: Boolean = false,
    @SerializedName("is_genius_exclusive")
    val isGeniusExclusive: Boolean = false,
    @SerializedName("may_be_ordered")
    val mayBeOrdered: Boolean = false,
    @SerializedName("has_ecurier")
    val hasEcurier: Boolean = false,
    @SerializedName("is_metro")
    val isMetro: Boolean = false,
    @SerializedName("is_vendor_2p")
    val isVendor2P: Boolean = false,
    @SerializedName("is_bundle_eligible")
    val isBundleEligible: Boolean = false,
    @SerializedName("is_bundle")
    val isBundle: Boolean = false,
    @SerializedName("is_bundle_first")
    val isBundleFirst: Boolean = false,
    @SerializedName("is_gift")
    val isGift: Boolean = false,
    @SerializedName("sell_back")
    val sellBack: Boolean = false,
    @SerializedName("has_loyalty_points")
    val hasLoyaltyPoints: Boolean = false,
    @SerializedName("has_ecredit")
    val hasEcredit: Boolean = false,
    @SerializedName("unfair_price")
    val unfairPrice: Boolean = false,
    @SerializedName("has_fair_price_badge")
    val hasFairPriceBadge: Boolean = false,
    @SerializedName("supports_genius")
    val supportsGenius: Boolean = false,
    @SerializedName("has_price_per_unit")
    val hasPricePerUnit: Boolean = false,
    @SerializedName("has_showroom_reservation")
    val hasShowroomReservation: Boolean = false,
    @SerializedName("showroom_reservation")
    val showroomReservation: Boolean = false
) : Serializable
