package ro.calmero.android.cleancode.delivery_v2._estimation.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * When an offer arrives (start, and stop when the estimate is an interval, ISO dates) and what its delivery costs;
 * texts, when given, are the server's own title and description of the estimate, and label with label_text its
 * prefix and wording of the fastest delivery.
 */
data class DeliveryEstimationInterval(
    val start: String? = null,
    val shippingCost: Double = 0.0,
    val texts: Texts? = null,
    val stop: String? = null,
    @SerializedName("label") val processedPrefix: String? = null,
    @SerializedName("label_text") val processedLabel: String? = null
) : Serializable {
    data class Texts(
        val title: String? = null,
        val description: String? = null
    ) : Serializable
}
