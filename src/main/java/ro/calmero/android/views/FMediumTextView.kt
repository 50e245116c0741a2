/*
 * A text view set to the medium sans-serif family.
 */
package ro.calmero.android.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class FMediumTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    init {
        // Runs after the superclass has read attrs, so it overrides any typeface given in XML.
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
}
