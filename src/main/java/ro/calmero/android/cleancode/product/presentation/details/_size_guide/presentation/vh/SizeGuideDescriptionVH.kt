/*
 * Binds a size guide description item to a list row. The Delegator claims SizeGuideDescription
 * items and creates the holder, and bind copies the description text into the row's text view.
 */
package ro.calmero.android.cleancode.product.presentation.details._size_guide.presentation.vh

import android.view.View
import android.view.ViewGroup
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.product.presentation.details._size_guide.domain.SizeGuideDescription
import ro.calmero.android.databinding.ItemSizeGuideDescriptionBinding

class SizeGuideDescriptionVH(view: View) : LiveVH<SizeGuideDescription>(view) {

    companion object {
        val layout = R.layout.item_size_guide_description
    }

    private val binding = ItemSizeGuideDescriptionBinding.bind(view)

    /**
     * Payloads are not read, so each call sets the text from data alone.
     */
    override fun bind(data: SizeGuideDescription, payloads: List<Any>?) {
        binding.tvDesc.text = data.description
    }

    class Delegator : VHDelegator<SizeGuideDescription>() {
        /**
         * The match is made only on runtime type, so any SizeGuideDescription instance is routed
         * to this holder.
         */
        override fun matchesViewType(item: Any): Boolean {
            return item is SizeGuideDescription
        }

        override fun create(parent: ViewGroup): SizeGuideDescriptionVH {
            return SizeGuideDescriptionVH(newView(parent, layout))
        }
    }
}
