/*
 * Models a pickup-point reply, where Gson fills the nullable pickupPointInfo from the JSON "data"
 * key, on top of BaseResponseEmag.
 */
package ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.data.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ro.calmero.android.holders.PickupPoint
import ro.calmero.android.responses.BaseResponseEmag

data class PickupPointInfoResponse(
    @SerializedName("data")
    val pickupPointInfo: PickupPoint? = null
) : BaseResponseEmag(), Serializable {

    companion object {
        /**
         * A fixed serial version keeps Java-serialized instances readable while fields stay
         * unchanged.
         */
        private const val serialVersionUID: Long = -1915390877788931020L
    }
}
