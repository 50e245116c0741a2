package ro.calmero.android.cleancode.product.presentation.details._notification.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A notice the shop attaches to a product (a Genius deal, a stock warning, ...). */
data class ProductNotificationEntity(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("text")
    val text: String? = null
) : Serializable

/**
 * A product notice as shown: its text; Genius deals notices only when they are enabled.
 */
data class ProductNotificationUIModel(
    val text: String?,
    val isVisible: Boolean
) {
    companion object {
        fun create(entity: ProductNotificationEntity, isGeniusDealsNotificationEnabled: Boolean) =
            ProductNotificationUIModel(
                text = entity.text,
                isVisible = entity.type != GENIUS_DEALS || isGeniusDealsNotificationEnabled
            )

        private const val GENIUS_DEALS = "genius_deals"
    }
}
