/*
 * A vertical layout with benefit lines above a save-card switch. bind replaces the lines on each
 * call, setListener forwards switch changes to the caller, and setOutlinedBackground swaps in a
 * rounded light gray background.
 */
package ro.calmero.android.cleancode.checkout_new.presentation.payment.components

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import ro.calmero.android.R

/**
 * What saving a new card brings, one benefit a line, with the switch that saves the card.
 */
class ViewPaymentNewCardBenefits @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val benefits = LinearLayout(context).apply { orientation = VERTICAL }
    private val swSaveCard = SwitchCompat(context).apply { setText(R.string.label_checkout_save_card) }

    /**
     * Children are added once, here: the benefit list first and the switch below it.
     */
    init {
        orientation = VERTICAL
        addView(benefits)
        addView(swSaveCard)
    }

    /**
     * Passing null removes the switch's listener.
     */
    fun setListener(listener: ((buttonView: CompoundButton, isChecked: Boolean) -> Unit)?) {
        swSaveCard.setOnCheckedChangeListener(listener)
    }

    fun setOutlinedBackground() {
        background = ContextCompat.getDrawable(context, R.drawable.rounded_main_gray_light_rectangle_8dp)
    }

    fun bind(newCardBenefits: List<String>) {
        // Old lines are removed first, so repeated binds do not stack; an empty list leaves only
        // the switch.
        benefits.removeAllViews()
        newCardBenefits.forEach { benefit -> benefits.addView(TextView(context).apply { text = benefit }) }
    }
}
