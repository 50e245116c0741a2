package ro.calmero.android.cleancode.product.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.holders.Url

/**
 * The Genius benefits card of a product as the server sends it: titles, the 30-day trial link and the benefit lines.
 */
data class GeniusBenefitsEntity(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("try_30_days_title")
    val try30DaysTitle: String? = null,
    @SerializedName("try_30_days_url")
    val try30DaysUrl: Url? = null,
    @SerializedName("benefits")
    val benefits: List<Benefit>? = null
) : Serializable {

    data class Benefit(
        @SerializedName("text")
        val benefitText: String? = null
    ) : Serializable
}
