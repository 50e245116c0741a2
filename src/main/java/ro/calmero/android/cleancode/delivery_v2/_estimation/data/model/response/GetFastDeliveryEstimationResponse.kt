package ro.calmero.android.cleancode.delivery_v2._estimation.data.model.response

import com.google.gson.annotations.SerializedName
import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.DeliveryEstimationInterval
import ro.calmero.android.responses.BaseResponseEmag

/** The fastest delivery of each offer asked for, by offer id (null where it can't be estimated). */
class GetFastDeliveryEstimationResponse(
    @SerializedName("data") val data: Data? = null
) : BaseResponseEmag() {
    class Data(@SerializedName("data") val data: Estimates? = null)

    class Estimates(@SerializedName("estimates") val estimates: Map<String, DeliveryEstimationInterval?>? = null)
}
