package ro.calmero.android.cleancode._common.network.response

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the new API's JSON replies: the payload sits under "data".
 */
data class ApiResponse<T>(
    @SerializedName("data") val data: T?,
)
