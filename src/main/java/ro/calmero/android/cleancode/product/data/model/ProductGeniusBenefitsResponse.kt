package ro.calmero.android.cleancode.product.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.responses.BaseResponseEmag

class ProductGeniusBenefitsResponse : BaseResponseEmag() {

    @SerializedName("data")
    val geniusBenefits: GeniusBenefits? = null
}

/**
 * What a Genius trial gives on this product: the trial's texts, whether the user's subscription is still being
 * activated, and the fast-checkout pages.
 */
class GeniusBenefits(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("button_text")
    val buttonText: String? = null,
    @SerializedName("is_pending")
    val isPending: Boolean = false,
    @SerializedName("fast_checkout_paths")
    val fastCheckoutPaths: List<String>? = null,
    @SerializedName("messages")
    val messages: Messages? = null
) : Serializable {

    class Messages(
        @SerializedName("awaiting_activation")
        val awaitingActivation: String? = null,
        @SerializedName("choose_free_of_charge")
        val chooseFreeOfCharge: String? = null
    ) : Serializable
}
