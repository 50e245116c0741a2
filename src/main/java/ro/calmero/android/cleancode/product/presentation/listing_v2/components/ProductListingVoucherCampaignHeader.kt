/*
 * Header for a voucher campaign section: it shows the voucher name and a trailing icon, and
 * rotates that icon as a chevron when the section expands or collapses. The binding is public, so
 * callers can reach the child views directly.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import ro.calmero.android.databinding.IncludeProductListingVoucherCampaignHeaderViewBinding

class ProductListingVoucherCampaignHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * attachToParent is true, so the inflated layout is added under this FrameLayout immediately.
     */
    val binding: IncludeProductListingVoucherCampaignHeaderViewBinding =
        IncludeProductListingVoucherCampaignHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(voucherName: String?, endResource: Int) {
        binding.ivRightIcon.setImageResource(endResource)
        binding.tvVoucherName.text = voucherName
    }

    fun rotateChevron(isExpanded: Boolean) {
        // The rotation is absolute, not relative: expanded turns the icon to 180 degrees and
        // collapsed returns it to 0. Repeated calls with the same state leave it unchanged.
        val toRotation = if (isExpanded) 180F else 0F

        // The 200 ms animation starts from the icon's current angle, so a call made mid-animation
        // turns smoothly toward the new target.
        binding.ivRightIcon.animate().rotation(toRotation).setDuration(200).start()
    }
}
