/*
 * Forwards the quick links list to the quickLinkBand view, which draws it.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder

import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode.home.data.model.HomeQuickLinksItem
import ro.calmero.android.databinding.ItemHomeQuickLinkBandBinding

class HomeQuickLinkVH(
    private val binding: ItemHomeQuickLinkBandBinding,
    onLinkClick: ((String, Int) -> Unit)? = null
) : LiveVH<HomeQuickLinksItem>(binding.root) {

    init {
        // Assigned once in init. A null onLinkClick is stored as is, and bind never changes the
        // listener.
        binding.quickLinkBand.listener = onLinkClick
    }

    override fun bind(data: HomeQuickLinksItem, payloads: List<Any>?) = with(binding) {
        quickLinkBand.bind(data.quickList)
    }
}
