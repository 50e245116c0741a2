package ro.calmero.android.cleancode.product.presentation.details.view.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import ro.calmero.android.holders.product.characteristic.Characteristic

/**
 * The product page's card of the product's characteristics.
 */
class ViewProductCharacteristics @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * The characteristics the card lists, name and value each.
     */
    data class CharacteristicsModel(val characteristics: List<Characteristic>)
}
