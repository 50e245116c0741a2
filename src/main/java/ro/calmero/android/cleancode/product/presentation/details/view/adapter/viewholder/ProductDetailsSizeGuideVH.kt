/*
 * Size-guide row on the LiveVH/VHDelegator pattern. Delegator claims any SizeGuideModel item and
 * inflates the row binding. bind makes the whole row clickable and passes the bound model to the
 * optional callback.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.product.presentation.details._size_guide.domain.SizeGuideModel
import ro.calmero.android.databinding.ItemProductDetailsSizeGuideBinding

class ProductDetailsSizeGuideVH(
    private val binding: ItemProductDetailsSizeGuideBinding,
    private val onSizeGuIdeClick: ((SizeGuideModel) -> Unit)? = null
) : LiveVH<SizeGuideModel>(binding.root) {

    override fun bind(data: SizeGuideModel, payloads: List<Any>?) {
        // The listener is set again on each bind, so a recycled row reports its current model.
        // payloads is ignored.
        binding.root.setOnClickListener {
            onSizeGuIdeClick?.invoke(data)
        }
    }

    class Delegator(
        private val onSizeGuIdeClick: ((SizeGuideModel) -> Unit)? = null
    ) : VHDelegator<SizeGuideModel>() {
        /**
         * The type check is the only thing that routes an item to this delegator.
         */
        override fun matchesViewType(item: Any): Boolean {
            return item is SizeGuideModel
        }

        override fun create(parent: ViewGroup): ProductDetailsSizeGuideVH {
            // attachToParent is false because RecyclerView adds the view itself.
            val binding = ItemProductDetailsSizeGuideBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ProductDetailsSizeGuideVH(binding, onSizeGuIdeClick)
        }
    }

}
