/*
 * Shows one benefit row: an icon tinted with a color resource chosen by the caller, next to a text
 * label. bind resolves the color through the view's context on each call. It finds both children
 * with requireViewById, which throws if the layout lacks either id.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getColorCompat

class ViewProductGeniusBenefits @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr) {

    init {
        // Passing this as the root attaches the inflated layout as children of this frame.
        inflate(context, R.layout.view_product_genius_benefit, this)
    }

    fun bind(
        @ColorRes benefitResId: Int,
        benefitLabel: CharSequence
    ) {
        requireViewById<ImageView>(R.id.ivBenefit).setColorFilter(
            context.getColorCompat(benefitResId)
        )
        requireViewById<TextView>(R.id.tvBenefit).text = benefitLabel
    }
}
