/*
 * Models the in-app notifications response, where the notification entities sit in an items list
 * nested under a data object; either level can be null, so readers must check both.
 */
package ro.calmero.android.cleancode.inappnotification.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.responses.BaseResponseEmag

data class InAppNotificationsResponse(
    @SerializedName("data") val data: InAppNotificationData? = null
) : BaseResponseEmag() {

    companion object {
        private const val serialVersionUID = 5557502081688482754L
    }

    data class InAppNotificationData(
        @SerializedName("items") val notifications: List<InAppNotificationEntity>? = null
    ) : Serializable {

        companion object {
            private const val serialVersionUID = -2515843131149199524L
        }
    }
}
