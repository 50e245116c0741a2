/*
 * Gson model pairing an optional notification with optional progress information; both stay null
 * when their keys are missing.
 */
package ro.calmero.android.cleancode.vouchers.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.cleancode.inappnotification.data.model.InAppNotificationEntity

/**
 * The property named state holds the progress_bar object, not the nested state key.
 */
data class VoucherCampaignProgressData(
    @SerializedName("notification")
    val notificationEntity: InAppNotificationEntity? = null,
    @SerializedName("progress_bar")
    val state: VoucherProgressData? = null
) : Serializable
