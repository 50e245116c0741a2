package ro.calmero.android.cleancode.product.presentation.details.view.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import java.io.Serializable

/**
 * The product page's promo or loyalty card.
 */
class ViewProductPromo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * What the card shows: the campaign's title and text, the discount and the campaign's page.
     */
    data class PromoCampaignModel(
        val title: String?,
        val text: String?,
        val discount: Int,
        val url: String?
    ) : Serializable
}
