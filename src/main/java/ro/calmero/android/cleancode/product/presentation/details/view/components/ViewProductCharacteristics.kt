package ro.calmero.android.cleancode.product.presentation.details.view.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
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

    /** Told of the card's actions; the card has none yet. */
    interface OnCharacteristicsListener

    var characteristicsListener: OnCharacteristicsListener? = null

    init {
        orientation = VERTICAL
    }

    /** One line a characteristic: its name and its value. */
    fun bind(model: CharacteristicsModel) {
        removeAllViews()
        model.characteristics.forEach { addView(TextView(context).apply { text = "${it.name}: ${it.value?.value.orEmpty()}" }) }
    }
}
