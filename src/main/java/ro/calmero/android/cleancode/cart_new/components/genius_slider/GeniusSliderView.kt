package ro.calmero.android.cleancode.cart_new.components.genius_slider

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The Genius slider's view, the root of item_cart_genius_slider. Only its type is used in the build (by
 * ItemCartGeniusSliderBinding); what it shows comes with the accessories overlay, which is out of the build.
 */
class GeniusSliderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
