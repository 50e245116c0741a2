package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A wallet budget notice: icon, text and the button that leads on (deeplink or url).
 */
data class BudgetLayout(
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("budget_description")
    val budgetDescription: String? = null,
    @SerializedName("deeplink")
    val deeplink: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("button_text")
    val buttonText: String? = null,
    @SerializedName("button_type")
    val buttonType: String? = null
) : Serializable
