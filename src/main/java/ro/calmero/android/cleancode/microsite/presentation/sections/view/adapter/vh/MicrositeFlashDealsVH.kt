package ro.calmero.android.cleancode.microsite.presentation.sections.view.adapter.vh

import android.view.View
import android.view.ViewGroup

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.microsite.domain.model.MicrositeFlashDealsItem
import ro.calmero.android.cleancode.recommendations._flashdeals.presentation.FlashDealsTimerView
import ro.calmero.android.databinding.ItemMicrositeFlashDealsBinding

/**
 * View Holder (V/VH) for Microsite [MicrositeFlashDealsItem].
 *
 * @param itemView The [View] to bind the data to.
 * @param onTimeCompletedListener Optional listener passed on to the campaign badges timer.
 */
class MicrositeFlashDealsVH(
    itemView: View,
    private val onTimeCompletedListener: FlashDealsTimerView.TimerListener? = null
) : LiveVH<MicrositeFlashDealsItem>(itemView) {

    companion object {
        val RES_ID_LAYOUT = R.layout.item_microsite_flash_deals
    }

    /**
     * Holds one listener and hands that same instance to every holder it creates, so all flash
     * deal rows report to one place.
     */
    class Delegator(private val onTimeCompletedListener: FlashDealsTimerView.TimerListener? = null) :
        VHDelegator<MicrositeFlashDealsItem>() {
        /**
         * @return an instance of [MicrositeFlashDealsVH].
         */
        override fun create(parent: ViewGroup): MicrositeFlashDealsVH = MicrositeFlashDealsVH(
            newView(parent, RES_ID_LAYOUT),
            onTimeCompletedListener
        )

        /**
         * @param item The piece component for which the check is to be performed.
         * @return `true` if [item] matches the [MicrositeFlashDealsItem] model.
         */
        override fun matchesViewType(item: Any): Boolean = item is MicrositeFlashDealsItem
    }

    /**
     * Bound once per holder and reused on every bind, so views are not looked up again when the
     * row is recycled.
     */
    private val binding = ItemMicrositeFlashDealsBinding.bind(itemView)

    /**
     * Binds [data] ([MicrositeFlashDealsItem]) onto the [itemView].
     *
     * @param data The [MicrositeFlashDealsItem] component data.
     * @param payloads Optional payloads if any
     */
    override fun bind(data: MicrositeFlashDealsItem, payloads: List<Any>) {
        // Payloads are ignored and the whole item is rebound each time; a null listener is passed
        // through as is.
        binding.campaignBadgesView.bind(data, onTimeCompletedListener)
    }
}
