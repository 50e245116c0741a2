/*
 * Holds a list of Banner items under data, beside the inherited code and notifications.
 */
package ro.calmero.android.responses

import com.google.gson.annotations.SerializedName
import ro.calmero.android.holders.Banner

class GetHomeButtonsResponse : BaseResponseEmag() {
    @SerializedName("data")
    val data: List<Banner>? = null
}
