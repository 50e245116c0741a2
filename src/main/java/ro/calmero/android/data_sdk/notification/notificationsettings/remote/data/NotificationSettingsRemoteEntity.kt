package ro.calmero.android.data_sdk.notification.notificationsettings.remote.data

import com.google.gson.annotations.SerializedName

data class NotificationSettingsRemoteEntity(
    @SerializedName("id") val id: String? = null,
    @SerializedName("enabled") val enabled: Boolean? = null,
)
