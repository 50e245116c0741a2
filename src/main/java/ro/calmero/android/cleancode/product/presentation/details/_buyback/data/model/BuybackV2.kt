package ro.calmero.android.cleancode.product.presentation.details._buyback.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The trade-in offer of a product: what the shop pays back for an old device of the same kind.
 */
data class BuybackV2(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("value")
    val value: Double? = null,
    @SerializedName("is_flip")
    val isFlip: Boolean = false
) : Serializable
