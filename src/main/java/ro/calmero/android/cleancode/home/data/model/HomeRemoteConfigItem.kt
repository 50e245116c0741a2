/*
 * Describes one home section from remote config, read by Gson from the type, url and view_type
 * keys, and Serializable so it can be passed on. Each call to getType maps the raw type string to
 * the Type enum, and any unknown string becomes Invalid. Each read of urlPath or queryParams
 * parses url into a Uri again; both fall back to empty values when url is missing or parsing
 * throws. The id is created on first request and then reused.
 */
package ro.calmero.android.cleancode.home.data.model

import android.net.Uri
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID
import ro.calmero.android.utils.objects.tracking.utils.getQueryParameters

data class HomeRemoteConfigItem(
        @SerializedName("type") private val _type: String,
        @SerializedName("url") val url: String? = null,
        @SerializedName("view_type") val viewType: String? = null
) : Serializable {

    /**
     * Not a constructor property, so equals, hashCode and copy ignore it, and a copied item gets a
     * new id.
     */
    private var _id: String? = null

    /**
     * The first call creates a random UUID and stores it, so later calls on the same instance
     * return the same value.
     */
    fun getId(): String {
        return _id ?: UUID.randomUUID().toString().also { _id = it }
    }

    private val uri: Uri?
        get() = try {
            // A null url is parsed as an empty string rather than giving a null Uri; the catch
            // returns null only when parsing throws.
            Uri.parse(url ?: "")
        } catch (exception: Exception) {
            null
        }

    fun getType() = Type.fromValue(_type)

    val urlPath: String
        get() = uri?.encodedPath ?: ""

    val queryParams: Map<String, String>
        get() = uri?.getQueryParameters() ?: emptyMap()

    enum class Type {
        Banner,
        Billboard,
        BillboardVideo,
        Buttons,
        Categories,
        ExpiringVouchers,
        PushNotification,
        Recommendation,
        InAppNotification,
        FlashDeals,
        DeprecatedRecommendationsAndBanners,
        ProductHistory,
        Invalid,
        LegalDisclaimer,
        HorizontalCategories,
        Stories,
        QrOrders,
        DeliveryEstimationLocation,
        LoginIncentive,
        QuickLink;

        companion object {
            /**
             * Matching is exact and case-sensitive. For example, "Banner" or "qr" gives Invalid,
             * and "qr_code" gives QrOrders.
             */
            fun fromValue(value: String): Type = when (value) {
                "banner" -> Banner
                "billboard" -> Billboard
                "categories" -> Categories
                "recommendation" -> Recommendation
                "buttons" -> Buttons
                "expiring_vouchers" -> ExpiringVouchers
                "push_notification" -> PushNotification
                "delivery_estimate" -> DeliveryEstimationLocation
                "billboard_video" -> BillboardVideo
                "qr_code" -> QrOrders
                "in_app_notification" -> InAppNotification
                "flash_deals" -> FlashDeals
                "old_rec_and_banners" -> DeprecatedRecommendationsAndBanners
                "product_history" -> ProductHistory
                "legal_disclaimer" -> LegalDisclaimer
                "horizontal_categories" -> HorizontalCategories
                "stories" -> Stories
                "login_incentive" -> LoginIncentive
                "quick_links" -> QuickLink
                else -> Invalid
            }
        }
    }
}
