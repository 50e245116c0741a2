/*
 * Holds a card the user can pay with, as Gson reads it from JSON through one @SerializedName key
 * per field, plus values the app fills in itself. hasOtherSavedCards, isNewCardSimplifiedEnabled,
 * selectedInstallment and selectedExchangeRate carry no @SerializedName. oneTime,
 * selectedInstallment and selectedExchangeRate are var, so callers can change them on an existing
 * instance. Because this is a data class, those changes also change equals, hashCode and copy
 * results. Being Serializable, an instance can travel inside a Bundle or Intent together with its
 * nested lists.
 */
package ro.calmero.android.cleancode.checkout.payment.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.responses.GetCardInfoResponse

/**
 * A card the user can pay with: a saved card, a one-time token card, or the new-card row (id -1). For each
 * payment type that runs on the card (buy now pay later, slices, revolving) it says whether that option has
 * expired and the disclaimer shown then. The selected installment and exchange rate are chosen in the app.
 */
data class PaymentCardEntity(
    @SerializedName("id")
    val id: Int = -1,
    @SerializedName("card_name")
    val cardName: String? = null,
    @SerializedName("card_type")
    val cardType: String? = null,
    @SerializedName("card_number_mask")
    val cardNumberMask: String? = null,
    @SerializedName("token_expire_date")
    val tokenExpireDate: String? = null,
    @SerializedName("card_art")
    val cardArt: String? = null,
    @SerializedName("primary_logo")
    val primaryLogo: String? = null,
    @SerializedName("secondary_logo")
    val secondaryLogo: String? = null,
    @SerializedName("is_default")
    val isDefault: Boolean = false,
    @SerializedName("is_expired")
    val isExpired: Boolean = false,
    @SerializedName("one_time")
    var oneTime: Boolean = false,
    @SerializedName("installments")
    val installments: List<GetCardInfoResponse.Installment> = emptyList(),
    @SerializedName("exchange_rates")
    val exchangeRates: List<ExchangeRate>? = null,
    @SerializedName("is_bnpl_expired")
    val isBnplExpired: Boolean = false,
    @SerializedName("is_bnpl2_expired")
    val isBnpl2Expired: Boolean = false,
    @SerializedName("is_slice_expired")
    val isSliceExpired: Boolean = false,
    @SerializedName("is_slice6_expired")
    val isSlice6Expired: Boolean = false,
    @SerializedName("is_slice12_expired")
    val isSlice12Expired: Boolean = false,
    @SerializedName("is_slice24_expired")
    val isSlice24Expired: Boolean = false,
    @SerializedName("is_slice36_expired")
    val isSlice36Expired: Boolean = false,
    @SerializedName("is_revolving_bnpl_expired")
    val isRevolvingBnplExpired: Boolean = false,
    @SerializedName("is_revolving_slice4_expired")
    val isRevolvingSlice4Expired: Boolean = false,
    @SerializedName("is_revolving_slice6_expired")
    val isRevolvingSlice6Expired: Boolean = false,
    @SerializedName("is_revolving_slice12_expired")
    val isRevolvingSlice12Expired: Boolean = false,
    @SerializedName("bnpl_disclaimer")
    val bnplDisclaimer: String? = null,
    @SerializedName("bnpl2_disclaimer")
    val bnpl2Disclaimer: String? = null,
    @SerializedName("slice_disclaimer")
    val sliceDisclaimer: String? = null,
    @SerializedName("slice6_disclaimer")
    val slice6Disclaimer: String? = null,
    @SerializedName("slice12_disclaimer")
    val slice12Disclaimer: String? = null,
    @SerializedName("slice24_disclaimer")
    val slice24Disclaimer: String? = null,
    @SerializedName("slice36_disclaimer")
    val slice36Disclaimer: String? = null,
    @SerializedName("revolving_bnpl_disclaimer")
    val revolvingBnplDisclaimer: String? = null,
    @SerializedName("revolving_slice4_disclaimer")
    val revolvingSlice4Disclaimer: String? = null,
    @SerializedName("revolving_slice6_disclaimer")
    val revolvingSlice6Disclaimer: String? = null,
    @SerializedName("revolving_slice12_disclaimer")
    val revolvingSlice12Disclaimer: String? = null,
    val hasOtherSavedCards: Boolean = false,
    val isNewCardSimplifiedEnabled: Boolean = false,
    var selectedInstallment: GetCardInfoResponse.Installment? = null,
    var selectedExchangeRate: ExchangeRate? = null,
    @SerializedName("new_card_benefits")
    val newCardBenefits: List<String>? = null
) : Serializable {

    // This getter reads oneTime on every call, so it follows later assignments to that var. It has
    // no backing field, so Gson never writes or reads it, and it is not part of the data class
    // equals.
    val isOneTime: Boolean
        get() = oneTime
}
