/*
 * Shows a voucher label next to a product price from an optional personalized benefit. The whole
 * view is visible only when a benefit is given, and then its title, title colour, icon and badge
 * are filled from that benefit. It has no click handling, and its binding is public, so callers
 * can reach the child views directly.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getColorCompat
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode.product.util.ProductImageUtil
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit
import ro.calmero.android.databinding.ViewVoucherPriceLabelLayoutBinding

class ViewVoucherPriceLabel @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr) {

    val binding = ViewVoucherPriceLabelLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(personalizedBenefitVoucher: PersonalizedBenefit?) = with(binding) {
        // With null the view is hidden, and the block below is skipped, so the children keep
        // whatever an earlier bind put in them.
        isVisible = personalizedBenefitVoucher != null
        if (personalizedBenefitVoucher != null) {
            tvLabel.setTextAndVisibility(personalizedBenefitVoucher.title)

            // Falls back to the accent colour when the benefit carries no title colour of its own.
            val voucherColor = personalizedBenefitVoucher.titleTextColor?.normalize()
                ?: tvLabel.context.getColorCompat(R.color.accent)
            tvLabel.setTextColor(voucherColor)

            ProductImageUtil.load(icIcon, personalizedBenefitVoucher.iconUrl)

            viewBadge.bind(
                personalizedBenefitVoucher.additionalLabel,
                personalizedBenefitVoucher.additionalLabelBadgeColor,
                personalizedBenefitVoucher.additionalLabelTextColor,
            )
        }
    }
}
