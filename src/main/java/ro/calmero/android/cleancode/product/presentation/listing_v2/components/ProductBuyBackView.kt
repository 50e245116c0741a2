package ro.calmero.android.cleancode.product.presentation.listing_v2.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.isVisible
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingBuyBack

/** The trade-in choice of a card: shown when the offer can be bought with an old product given back, ticked as the card holds it. */
class ProductBuyBackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatCheckBox(context, attrs) {

    init {
        setText(R.string.listing_buyback_label)
    }

    fun bind(buyBack: ProductListingBuyBack?) {
        isChecked = buyBack?.checked == true
        isVisible = buyBack != null
    }
}
