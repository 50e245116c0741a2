package ro.calmero.android.cleancode._common.network.response

import com.google.gson.annotations.SerializedName

enum class ApiNotificationType {
    @SerializedName("error") Error,
    @SerializedName("info") Info,
    @SerializedName("generic") Generic,
}
