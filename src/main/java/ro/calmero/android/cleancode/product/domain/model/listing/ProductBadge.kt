package ro.calmero.android.cleancode.product.domain.model.listing

import java.io.Serializable
import ro.calmero.android.holders.UnifiedBadge

/** A badge shown on a product (a campaign, a commercial label, ...): its text and kind. */
data class ProductBadge(
    val label: String?,
    val type: String?
) : Serializable {
    companion object {
        fun fromUnifiedBadge(unifiedBadge: UnifiedBadge) =
            ProductBadge(label = unifiedBadge.label ?: unifiedBadge.title, type = unifiedBadge.type)
    }
}
