package ro.calmero.android.cleancode.product.presentation.details._metro

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import ro.calmero.android.holders.BundleInfo

/**
 * The pack label of a product sold as several pieces ("x 6"); hidden for any other product.
 */
class ViewMetroLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun bind(bundleInfo: BundleInfo?) {
        val multiplier = bundleInfo?.takeIf { it.hasMultiplier }?.multiplier
        text = multiplier?.let { "x $it" }
        isVisible = multiplier != null
    }
}
