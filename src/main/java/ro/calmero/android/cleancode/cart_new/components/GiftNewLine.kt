/*
 * Shows one gift product as a name plus an optional recycle-warranty line with an info icon, and
 * reports taps through two callbacks fixed at construction. Both callbacks default to null, so an
 * instance inflated from XML renders normally but ignores taps. bind may be called again to show
 * another gift.
 */
package ro.calmero.android.cleancode.cart_new.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode.cart.domain.utils.getRecycleWarrantyFormatted
import ro.calmero.android.databinding.GiftLineBinding
import ro.calmero.android.holders.LineSingle

class GiftNewLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val onGiftProductFn: ((lineSingle: LineSingle, isAdultOnly: Boolean, vendorId: Int?) -> Unit)? = null,
    private val onRecycleWarrantyInfoIconClickFn: ((recycleWarrantyInfo: String) -> Unit)? = null,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this view during construction, so bind can be called right after the instance
     * is created.
     */
    var binding: GiftLineBinding = GiftLineBinding.inflate(LayoutInflater.from(context), this)

    /**
     * isAdultOnly and vendorId are not used for display; they are only carried to the name click
     * callback.
     */
    fun bind(gift: LineSingle, isAdultOnly: Boolean, vendorId: Int?) {
        binding.apply {
            tvGiftName.apply {
                setTextAndVisibility(gift.name)
                setOnClickListener {
                    onGiftProductFn?.invoke(gift, isAdultOnly, vendorId)
                }
            }
            bindRecycleWarranty(gift)
        }
    }

    private fun GiftLineBinding.bindRecycleWarranty(product: LineSingle) {
        // Null when the gift has no recycle warranty. Otherwise the text is formatted with the
        // price currency, which is itself null when priceInfo is null.
        val text = product.recycleWarranty?.let { warranty ->
            getRecycleWarrantyFormatted(product.priceInfo?.currency, warranty)
        }
        tvRecyclerWarranty.setTextAndVisibility(text)

        ivInfoRecycleWarranty.apply {
            val recycleWarrantyDescription = product.recycleWarranty?.description
            // The icon shows only when the warranty has a non-empty description, and a tap passes
            // that description to the callback.
            isVisible = !recycleWarrantyDescription.isNullOrEmpty()
            setOnClickListener {
                onRecycleWarrantyInfoIconClickFn?.invoke(recycleWarrantyDescription.orEmpty())
            }
        }
    }

    companion object {
        /**
         * Gives the gift_line layout resource id without needing an instance.
         */
        val layout = R.layout.gift_line
    }

}
