package ro.calmero.android.cleancode.product.domain.model.listing

import android.graphics.Color
import java.io.Serializable
import ro.calmero.android.holders.UnifiedBadge

/** A badge shown on a product (a campaign, a commercial label, ...): its text, kind and the colour of its text. */
data class ProductBadge(
    val label: String?,
    val type: String?,
    val color: Int? = null
) : Serializable {
    companion object {
        fun fromUnifiedBadge(unifiedBadge: UnifiedBadge) =
            ProductBadge(
                label = unifiedBadge.label ?: unifiedBadge.title,
                type = unifiedBadge.type,
                color = unifiedBadge.color?.let { Color.rgb(it.r, it.g, it.b) }
            )
    }
}
