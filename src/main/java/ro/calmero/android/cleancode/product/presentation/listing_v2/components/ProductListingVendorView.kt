/*
 * Shows a vendor label and rating side by side, vertically centred in a horizontal row. The
 * constructor inflates the layout first and then binds to the attached children. bind passes each
 * value to the setTextAndVisibility extension separately.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.LinearLayoutCompat

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.databinding.IncludeProductListingVendorViewBinding

class ProductListingVendorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val binding: IncludeProductListingVendorViewBinding

    init {
        inflate(context, R.layout.include_product_listing_vendor_view, this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        // bind(this) needs the children that the inflate call above has already attached. Running
        // it before inflate would fail to find the views.
        binding = IncludeProductListingVendorViewBinding.bind(this)
    }

    /**
     * Label and rating are handled independently, so either one can be set without the other.
     */
    fun bind(label: CharSequence?, rating: CharSequence?) {
        binding.tvLabel.setTextAndVisibility(label)
        binding.tvRating.setTextAndVisibility(rating)
    }
}
