package ro.calmero.android.cleancode._common.network.response

import com.google.gson.annotations.SerializedName

data class ApiNotification(
    @SerializedName("key") val key: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("type") val type: ApiNotificationType?,
)
