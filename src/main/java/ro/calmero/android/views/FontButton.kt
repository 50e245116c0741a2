/*
 * Adds nothing to AppCompatButton; @JvmOverloads gives the constructor that inflation calls.
 */
package ro.calmero.android.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class FontButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs)
