/*
 * Displays one info notification as a list row. The delegator claims InfoNotificationData items,
 * inflates item_info_notification, can force the row height to wrap content, and passes the click
 * callback to each holder it creates. The holder hands the data and callback to the embedded
 * notification view, but only on full binds.
 */
package ro.calmero.android.cleancode.ui.info_notification

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.databinding.ItemInfoNotificationBinding

class InfoNotificationVH(view: View, val onInfoNotificationButtonClick: ((InfoNotificationData) -> Unit)? = null) :
    LiveVH<InfoNotificationData>(view) {

    val binding = ItemInfoNotificationBinding.bind(view)

    override fun bind(data: InfoNotificationData, payloads: List<Any>?) {
        // A non-empty payload list counts as a partial update and is skipped, so the card is
        // redrawn only when payloads are null or empty.
        if (!payloads.isNullOrEmpty()) return
        binding.viewNotificationInfo.bind(data, onInfoNotificationButtonClick)
    }

    companion object {
        val layout = R.layout.item_info_notification
    }

    class Delegator(
        private val onInfoNotificationButtonClick: ((InfoNotificationData) -> Unit)? = null,
        private val useWrapContent: Boolean = false
    ) :
        VHDelegator<InfoNotificationData>() {
        override fun create(parent: ViewGroup): InfoNotificationVH =
            InfoNotificationVH(
                newView(parent, R.layout.item_info_notification).apply {
                    if (useWrapContent) {
                        // Only the height is overridden; the width stays as the inflated layout
                        // declares it.
                        layoutParams.height = WRAP_CONTENT
                    }
                },
                onInfoNotificationButtonClick
            )

        override fun matchesViewType(item: Any): Boolean = item is InfoNotificationData
    }
}
