/*
 * An edit text set to the light sans-serif family.
 */
package ro.calmero.android.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class LightEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

    init {
        // Runs after the superclass has read attrs, so it overrides any typeface given in XML.
        typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
    }
}
