/*
 * Gson and Serializable response that adds the nearest pickup point payload, read from the "data"
 * key, to BaseResponseEmag.
 */
package ro.calmero.android.cleancode.delivery_v2._pickuppoint.data.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ro.calmero.android.responses.BaseResponseEmag

data class GetNearestPickupPointResponse
constructor(
    @SerializedName("data")
    val data: GetNearestPickupPointData? = null) : BaseResponseEmag(), Serializable {

    // Fixed serialVersionUID for Java serialization.
    companion object {
        /** SerialVersionUID **/
        private const val serialVersionUID = -1043755029309943290L
    }
}
