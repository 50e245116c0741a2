package ro.calmero.android.cleancode.product.presentation.listing_v2.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import ro.calmero.android.holders.product.characteristic.Characteristic

/** The family characteristics a card's product is offered in, by name ("Colour · Size"); hidden without any. */
class ProductListingFamilyCharacteristicsAvailableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun bind(characteristics: List<Characteristic>) {
        text = characteristics.mapNotNull { it.name }.joinToString(" · ")
        isVisible = characteristics.isNotEmpty()
    }
}
