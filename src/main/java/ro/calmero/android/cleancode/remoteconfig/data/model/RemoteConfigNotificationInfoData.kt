package ro.calmero.android.cleancode.remoteconfig.data.model

import com.google.gson.annotations.SerializedName

/**
 * One area's entry of the "notifications_popup_custom_view" value: the dialog's texts and image, and the ids of the
 * notification settings it offers to switch on.
 */
data class RemoteConfigNotificationInfoData(
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("category_ids_to_activate") val categoryIdsToActivate: List<String>? = null
)
