package ro.calmero.android.cleancode.product.presentation.listing_v2.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import ro.calmero.android.cleancode.product.domain.model.listing.ProductCampaignBadges

/**
 * The campaign badges of a product: the trade-in and commercial badges' texts; hidden when there are none.
 */
class ProductListingCampaignBadgesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun bind(badges: ProductCampaignBadges?) {
        val labels = listOfNotNull(badges?.tradeIn?.label, badges?.commercialBadge?.label)
        text = labels.joinToString(" · ")
        isVisible = labels.isNotEmpty()
    }
}
