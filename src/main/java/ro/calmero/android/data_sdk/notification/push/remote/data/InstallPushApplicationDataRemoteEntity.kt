/*
 * Server answer to an install, read from the JSON field objectId.
 */
package ro.calmero.android.data_sdk.notification.push.remote.data

import com.google.gson.annotations.SerializedName

data class InstallPushApplicationDataRemoteEntity(
    @SerializedName("objectId") val objectId: String,
)
