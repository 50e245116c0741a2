/*
 * Renders one personalized benefit as a voucher strip on the product details screen, filling its
 * title, title colour, icon and badge, and passes taps to a callback set by the caller. The layout
 * is inflated and attached in the constructor, so bind can be called right after construction. The
 * callback field is read only when a tap arrives, so it may be assigned before or after bind.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.clicksWithThrottle
import ro.calmero.android.cleancode._common.extensions.getColorCompat
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode.product.util.ProductImageUtil
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit
import ro.calmero.android.databinding.ViewStickyVoucherLayoutPdBinding

class ViewStickyVoucherPDView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewStickyVoucherLayoutPdBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * When this stays null, taps on the strip do nothing.
     */
    var onPersonalizationStickyVoucherClickFn: ((PersonalizedBenefit) -> Unit)? = null

    fun bind(personalizedBenefit: PersonalizedBenefit): Unit = with(binding) {
        tvLabel.setTextAndVisibility(personalizedBenefit.title)

        // The benefit's own title colour is used when it has one; otherwise the label falls back
        // to the accent colour.
        val voucherColor = personalizedBenefit.titleTextColor?.normalize()
            ?: tvLabel.context.getColorCompat(R.color.accent)
        tvLabel.setTextColor(voucherColor)

        ProductImageUtil.load(icIcon, personalizedBenefit.iconUrl)

        viewBadge.bind(
            personalizedBenefit.additionalLabel,
            personalizedBenefit.additionalLabelBadgeColor,
            personalizedBenefit.additionalLabelTextColor
        )
        // Clicks are throttled before they reach the callback, which receives the benefit captured
        // by this bind call.
        root.clicksWithThrottle().subscribe { onPersonalizationStickyVoucherClickFn?.invoke(personalizedBenefit) }
    }
}
