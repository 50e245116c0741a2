/*
 * Gson model for a voucher campaign reply, mapping the snake_case JSON keys onto Kotlin properties
 * through SerializedName. Every property is nullable with a null default, so a key missing from
 * the JSON leaves that property null and callers must null-check each one.
 */
package ro.calmero.android.cleancode.vouchers.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.cleancode.inappnotification.data.model.InAppNotificationEntity
import ro.calmero.android.data_sdk.order.personalization.remote.data.PersonalizedBenefitRemoteEntity
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.OfferBanner
import ro.calmero.android.holders.UnifiedBadge

/**
 * Java serialization of an instance succeeds only if every non-null nested value is itself
 * serializable. The available_vouchers list reuses the notification entity type for its elements.
 */
data class GetVoucherCampaignResponse(
    @SerializedName("vcr_campaign_id")
    val id: String? = null,
    @SerializedName("offers")
    val offers: List<Offer>? = null,
    @SerializedName("unified_badges")
    val badges: List<UnifiedBadge>? = null,
    @SerializedName("banners")
    val banners: List<OfferBanner>? = null,
    @SerializedName("notification")
    val notification: InAppNotificationEntity? = null,
    @SerializedName("available_vouchers")
    val availableVouchers: List<InAppNotificationEntity>? = null,
    @SerializedName("label_sef_name")
    val labelSefName: String? = null,
    @SerializedName("pers_notification")
    val personalization: PersonalizedBenefitRemoteEntity? = null
) : Serializable
