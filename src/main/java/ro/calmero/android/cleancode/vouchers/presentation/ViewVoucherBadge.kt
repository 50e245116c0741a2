/*
 * A card badge that shows a label only when there is text. The constructor reads an optional text
 * appearance from the ViewVoucherBadge styleable, and bind() sets the visibility and then applies
 * optional card and text colours.
 */
package ro.calmero.android.cleancode.vouchers.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.databinding.ViewPersVoucherBadgeBinding
import ro.calmero.android.holders.ARGB

class ViewVoucherBadge @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding: ViewPersVoucherBadgeBinding =
            ViewPersVoucherBadgeBinding.inflate(LayoutInflater.from(context), this)

    init {
        elevation = 0f

        // The typed array is recycled in finally, so it is released even if reading the attribute
        // throws. A value of -1 means the attribute was not set, and the label keeps its layout
        // style.
        context.theme.obtainStyledAttributes(attrs, R.styleable.ViewVoucherBadge, defStyleAttr, 0)
                .apply {
                    try {
                        val badgeTextStyle = getResourceId(R.styleable.ViewVoucherBadge_badgeTextStyle, -1)
                        if (badgeTextStyle != -1) {
                            binding.tvAdditionalLabel.setTextAppearance(badgeTextStyle)
                        }
                    } finally {
                        recycle()
                    }
                }
    }

    fun bind(
            badgeText: String?,
            badgeColor: ARGB? = null,
            textColor: ARGB? = null
    ) {
        // Null and empty text both hide the badge and return early, so colours and label text from
        // an earlier bind stay in place.
        val hasVoucher = !(badgeText.isNullOrEmpty())


        visibility = when (hasVoucher) {
            true -> VISIBLE
            else -> GONE
        }

        if (!hasVoucher) return

        // A given badge colour sets both the stroke and the background, while a null colour leaves
        // the current colours unchanged.
        badgeColor?.let {
            this.strokeColor = it.normalize()
            this.setCardBackgroundColor(it.normalize())
        }

        binding.tvAdditionalLabel.apply {
            text = badgeText
            textColor?.let {
                setTextColor(it.normalize())
            }
        }
    }
}
