package ro.calmero.android.cleancode.product.presentation.listing.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ro.calmero.android.holders.UnifiedBadge

/** A campaign's or a commercial badge over the product's pictures: its title, else its label. */
class CampaignBadgeTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun bind(badge: UnifiedBadge) {
        text = badge.title ?: badge.label
    }
}
