/*
 * Kind of a notification, parsed by Gson from the lowercase names info, voucher and offer.
 */
package ro.calmero.android.cleancode.inappnotification.data.model

import com.google.gson.annotations.SerializedName

enum class NotificationType {
    @SerializedName("info") INFO,
    @SerializedName("voucher") VOUCHER,
    @SerializedName("offer") OFFER
}
