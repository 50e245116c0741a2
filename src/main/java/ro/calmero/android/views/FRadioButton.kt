/*
 * Adds nothing to AppCompatRadioButton; @JvmOverloads gives the two-argument constructor that
 * inflation calls.
 */
package ro.calmero.android.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

class FRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatRadioButton(context, attrs)
