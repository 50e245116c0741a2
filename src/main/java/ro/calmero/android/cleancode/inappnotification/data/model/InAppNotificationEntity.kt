package ro.calmero.android.cleancode.inappnotification.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.data_sdk.order.personalization.remote.data.AdditionalLabelRemoteEntity
import ro.calmero.android.holders.ImageGallery
import ro.calmero.android.holders.OfferBanner

/**
 * Remote representation of an in-app notification
 *
 * @property id network-passed info
 * @property campaignId network-passed info
 * @property name network-passed info
 * @property content network-passed info
 * @property link network-passed info
 * @property image network-passed info
 * @property isOneTimeNotification network-passed info
 * @property refParameter network-passed info
 * @property campaign network-passed info
 * @property notificationType network-passed info
 * @property banner network-passed info
 * @property badge network-passed info
 * @property type network-passed info
 * @property voucherCode network-passed info
 * @property campaignLink network-passed info
 * @property isSaved network-passed info
 * @property persLabel network-passed info
 */
data class InAppNotificationEntity(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("campaign_id") val campaignId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("content") val content: Content? = null,
    @SerializedName("link") val link: Link? = null,
    @SerializedName("image") val image: ImageGallery? = null,
    @SerializedName("is_one_time_notification") val isOneTimeNotification: Boolean = false,
    @SerializedName("referrer") val refParameter: String? = null,
    @SerializedName("campaign") val campaign: String? = null,
    @SerializedName("notification_type") val notificationType: NotificationType? = null,
    @SerializedName("banner") val banner: OfferBanner? = null,
    @SerializedName("badge") val badge: Badge? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("voucher_code") val voucherCode: String? = null,
    @SerializedName("campaign_link") val campaignLink: Link? = null,
    @SerializedName("is_saved") val isSaved: Boolean = false,
    @SerializedName("pers_label") val persLabel: AdditionalLabelRemoteEntity? = null
) : Serializable {

    /**
     * Every constructor parameter has a default, so Kotlin also generates a no-argument
     * constructor. Gson can use it, leaving id 0, false flags and null references for keys missing
     * from the JSON.
     */
    companion object {
        /**
         * Fixed so previously serialized instances still load after fields change; altering it
         * makes them fail with InvalidClassException. Every non-null field's type must be
         * Serializable too, or writing fails.
         */
        private const val serialVersionUID = 5080689461250018441L
    }
}
