/*
 * Shows a product chosen for comparison in a delegate-driven list, with a picture and a delete
 * control. The Delegator inflates the layout, passes its optional delete callback to each holder,
 * and claims every Product item. bind loads the first image and routes taps on both the picture
 * and the delete icon to that callback with the bound product.
 */
package ro.calmero.android.cleancode.compare.presentation.view

import android.view.View
import android.view.ViewGroup

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getFirstImageUrl
import ro.calmero.android.cleancode._common.extensions.setImageAndVisibility
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.databinding.ItemProductCompareBinding
import ro.calmero.android.holders.Product

class CompareProductItemVH(
    val view: View,
    private val onClickDeleteFn: ((Product) -> Unit)? = null
) : LiveVH<Product>(view) {

    companion object {
        val layout = R.layout.item_product_compare
    }

    override fun bind(data: Product, payloads: List<Any>?) {
        // A payload-only rebind skips work, so the image and listeners from the last full bind
        // stay in place.
        if (!payloads.isNullOrEmpty()) return

        with(binding) {
            // The GONE argument is passed as the visibility to use for this image view.
            ivComparePicture.setImageAndVisibility(data.getFirstImageUrl(), View.GONE)
            // Tapping the picture calls the delete callback too, so both views remove the same
            // product.
            ivComparePicture.setOnClickListener { onClickDeleteFn?.invoke(data) }
            ivCompareDelete.setOnClickListener { onClickDeleteFn?.invoke(data) }
        }
    }

    private val binding: ItemProductCompareBinding = ItemProductCompareBinding.bind(view)

    open class Delegator(
        private val onClickDeleteFn: ((Product) -> Unit)? = null
    ) :
        VHDelegator<Product>() {

        override fun create(parent: ViewGroup): CompareProductItemVH {
            return CompareProductItemVH(newView(parent, layout), onClickDeleteFn)
        }

        override fun matchesViewType(item: Any): Boolean {
            // Any Product matches here, so in a shared list this delegate takes every Product
            // item.
            return item is Product
        }
    }

}
