package ro.calmero.android.cleancode.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The add-to-cart label of a product row.
 */
class AddToCartTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Makes a recycled label clickable again.
     */
    fun bind() {
        isEnabled = true
        isClickable = true
    }
}
