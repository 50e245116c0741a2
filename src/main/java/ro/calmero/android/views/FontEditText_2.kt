/*
 * Adds nothing to AppCompatEditText; @JvmOverloads gives the two-argument constructor that
 * inflation calls.
 */
package ro.calmero.android.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class FontEditText_2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs)
