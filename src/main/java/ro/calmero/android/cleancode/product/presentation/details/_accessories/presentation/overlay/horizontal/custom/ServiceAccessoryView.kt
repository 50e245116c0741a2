package ro.calmero.android.cleancode.product.presentation.details._accessories.presentation.overlay.horizontal.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A service's card in the accessories overlay (the extra warranty, the protection). Only its type is used in the
 * build (by FragmentAccessoriesOverlayHorizontalBinding); what it shows comes with the overlay, which is out of the build.
 */
class ServiceAccessoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
