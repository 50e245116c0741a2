/*
 * Shows an InfoNotificationData item in a list by handing the data and an optional click callback
 * to the notification view in its layout. The Delegator inflates that layout for each new holder
 * and claims any item that is InfoNotificationData.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.ui.info_notification.InfoNotificationData
import ro.calmero.android.databinding.ItemInfoNotificationPdBinding

class InfoNotificationProductDetailsVH(
    view: View,
    val onInfoNotificationButtonClick: ((InfoNotificationData) -> Unit)? = null
) : LiveVH<InfoNotificationData>(view) {

    val binding = ItemInfoNotificationPdBinding.bind(view)

    override fun bind(data: InfoNotificationData, payloads: List<Any>?) {
        // Only a full bind with no payloads redraws the view, so partial updates leave the
        // notification as it was last drawn.
        if (payloads.isNullOrEmpty())
            binding.viewNotificationInfo.bind(data, onInfoNotificationButtonClick)
    }

    companion object {

        const val layout = R.layout.item_info_notification_pd
    }

    class Delegator(
        private val onInfoNotificationButtonClick: ((InfoNotificationData) -> Unit)? = null
    ) : VHDelegator<InfoNotificationData>() {

        override fun create(parent: ViewGroup) =
            InfoNotificationProductDetailsVH(
                parent.newView(layout), onInfoNotificationButtonClick)

        override fun matchesViewType(item: Any) = item is InfoNotificationData
    }
}
