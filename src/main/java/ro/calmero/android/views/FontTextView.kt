/*
 * Adds nothing to AppCompatTextView, keeping its two-argument constructor through @JvmOverloads
 * for inflation.
 */
package ro.calmero.android.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class FontTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
